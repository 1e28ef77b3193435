/*
 * Holds fourteen kotlin.l fields, each built from a LabelLoader that is given this instance and a
 * distinct index from 0 to 13. It also has getters that return ApiConstants static strings
 * directly, plus a helper that capitalizes the constants' base name.
 */
package com.garlano.mytunerlib.request;

import com.garlano.mytunerlib.helper.text.values.common.ApiConstants;

/**
 * 처음 접근할 때 초기화되는 lazy 값들과 ApiConstants의 문자열을 제공한다.
 */
public final class Labels {
    /**
     * Holds the singleton instance, although the getters below read static fields rather than
     * going through this field.
     */
    public final ApiConstants strings = ApiConstants.INSTANCE;

    /**
     * Each loader index appears exactly once across the fourteen fields, so the order of the
     * fields does not follow the index order.
     */
    public final kotlin.l lazyTitle        = new kotlin.l(new LabelLoader(this, 6));
    public final kotlin.l lazySubtitle     = new kotlin.l(new LabelLoader(this, 12));
    public final kotlin.l lazyFooter       = new kotlin.l(new LabelLoader(this, 10));
    public final kotlin.l lazyLabel        = new kotlin.l(new LabelLoader(this, 3));
    public final kotlin.l lazyHint         = new kotlin.l(new LabelLoader(this, 2));
    public final kotlin.l lazyButton       = new kotlin.l(new LabelLoader(this, 0));
    public final kotlin.l lazyError        = new kotlin.l(new LabelLoader(this, 1));
    public final kotlin.l lazyEmpty        = new kotlin.l(new LabelLoader(this, 8));
    public final kotlin.l lazyRetry        = new kotlin.l(new LabelLoader(this, 9));
    public final kotlin.l lazyClose        = new kotlin.l(new LabelLoader(this, 11));
    public final kotlin.l lazyOpen         = new kotlin.l(new LabelLoader(this, 13));
    public final kotlin.l lazySave         = new kotlin.l(new LabelLoader(this, 4));
    public final kotlin.l lazyCancel       = new kotlin.l(new LabelLoader(this, 5));
    public final kotlin.l lazyShare        = new kotlin.l(new LabelLoader(this, 7));

    public final String getTitle() {
      return ApiConstants.TITLE;
    }
    public final String getSubtitle() {
      return ApiConstants.SUBTITLE;
    }
    public final String getFooter() {
      return ApiConstants.FOOTER;
    }
    public final String getButtonLabel() {
      return ApiConstants.BUTTON_LABEL;
    }
    public final String getCaption() {
      return ApiConstants.CAPTION;
    }

    // ApiConstants의 기본 이름을 첫 글자만 대문자로 바꿔 돌려준다.
    public static final String capitalizeFirst(Labels labels) {
        String s = ApiConstants.getBaseName();
        // The length check stops charAt(0) from throwing on an empty name, which is returned
        // unchanged; a name like "tuner" becomes "Tuner".
        if (s.length() <= 0) return s;
        char c = s.charAt(0);
        return Character.toUpperCase(c) + s.substring(1);
    }
}
