/*
 * Copies each edited text into a second view, styled with two RelativeSizeSpan instances supplied
 * by the caller and placed around the earliest occurrence of any listed term. Only
 * afterTextChanged does any work.
 */
package com.tordato.countryradios.screens.player;

import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.garlano.coreprovider.ads.databinding.LayoutBinding;

import java.util.List;

import kotlin.Pair;
import kotlin.text.StringsKt;

/**
 * Mirrors each edit into binding.secondView and resizes text around the index taken from findAnyOf
 * over the terms.
 */
public final class SearchHighlighter implements TextWatcher {
    public final LayoutBinding binding;
    public final List terms;
    public final RelativeSizeSpan beforeSpan;
    public final RelativeSizeSpan afterSpan;

    public SearchHighlighter(LayoutBinding binding, List terms, RelativeSizeSpan beforeSpan, RelativeSizeSpan afterSpan) {
        this.binding = binding;
        this.terms = terms;
        this.beforeSpan = beforeSpan;
        this.afterSpan = afterSpan;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        TextView output = (AppCompatTextView) binding.secondView;
        CharSequence text = s;
        if (s != null) {
            // findAnyOf searches from index 0 with ignoreCase false, so matching is case-sensitive
            // and returns the earliest position at which any term occurs.
            Pair match = StringsKt.findAnyOf(s, terms, 0, false);
            int index = match != null ? ((Number) match.getFirst()).intValue() : -1;

            if (index != -1) {
                // A fresh SpannableString is built on each edit, so spans from earlier edits do
                // not pile up.
                SpannableString spannable = new SpannableString(s);

                // The character before the first matched term gets one size, the text from the match onward another.
                if (index > 0) {
                    // For "Hello World" with the term "World", index 6 puts beforeSpan on the
                    // space at 5 and afterSpan over 6 to 11; a match at 0 has no preceding
                    // character, so only afterSpan applies.
                    spannable.setSpan(beforeSpan, index - 1, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                spannable.setSpan(afterSpan, index, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                text = spannable;
            }
        }
        // With no match, or a null editable, the text is shown without any size spans.
        output.setText(text);
    }
}
