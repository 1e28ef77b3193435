/*
 * Holds the pixel width and height used for an ad. The format-only constructor fills them from the
 * configured ad sizes for that format, swapping the two in landscape. The overloads then let
 * positive caller values replace either side.
 */
package p.haeg.adnetwork;

import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mibefen.sdk.engine.MibeFen;
import com.mibefen.sdk.engine.adformat.AdFormat;

public class AdSize2 {
	public int width;
	public int height;

	public AdSize2(AdFormat adFormat) {
		if (MibeFen.getContext() == null) {
			width = 0;
			height = 0;
			return;
		}

		int orientation = MibeFen.getContext().getResources().getConfiguration().orientation;
		// The orientation constants are undefined 0, portrait 1 and landscape 2, so only the first
		// two keep the configured order. For example, a configured 320x50 becomes width 50, height
		// 320 in landscape.
		if (orientation < Configuration.ORIENTATION_LANDSCAPE) {
			width = SettingsProvider.getInstance().getAdSizes().getWidth(adFormat);
			height = SettingsProvider.getInstance().getAdSizes().getHeight(adFormat);
		} else {
			width = SettingsProvider.getInstance().getAdSizes().getHeight(adFormat);
			height = SettingsProvider.getInstance().getAdSizes().getWidth(adFormat);
		}
	}

	public AdSize2(@NonNull AdFormat adFormat, @Nullable Object adWidth, @Nullable Object adHeight) {
		this(adFormat);
		// Overrides apply only when both arguments are Integer objects. Each side is replaced only
		// if it is above zero, so 0 or a negative value keeps the configured size.
		if (adWidth instanceof Integer && adHeight instanceof Integer) {
			try {
				if ((Integer) adWidth > 0) {
					width = (Integer) adWidth;
				}
				if ((Integer) adHeight > 0) {
					height = (Integer) adHeight;
				}
			} catch (ClassCastException cce) {
				AdLogger.logException(cce);
			}
		}
	}

	/**
	 * Skips the configured lookup entirely; a null side becomes 0.
	 */
	public AdSize2(@Nullable Integer adWidth, @Nullable Integer adHeight) {
		width = (adWidth != null) ? adWidth : 0;
		height = (adHeight != null) ? adHeight : 0;
	}

	public AdSize2(@NonNull AdFormat adFormat, @Nullable Integer adWidth, @Nullable Integer adHeight) {
		this(adFormat);
		// A null or non-positive side keeps the configured value, the same rule as the Object
		// overload.
		if (adWidth != null && adWidth > 0) {
			width = adWidth;
		}
		if (adHeight != null && adHeight > 0) {
			height = adHeight;
		}
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}
}
