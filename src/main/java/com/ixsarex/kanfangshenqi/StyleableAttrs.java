package com.ixsarex.kanfangshenqi;

/**
 * Attribute arrays for obtainStyledAttributes, in place of R.styleable. The position in an array
 * is the index the view reads, and the ids must ascend in that order (res/values/public.xml).
 */
public final class StyleableAttrs {
    public static final int[] FloatingActionButton = {R.attr.fab_drawable, R.attr.fab_color,
            R.attr.fab_shadowRadius, R.attr.fab_shadowDx, R.attr.fab_shadowDy, R.attr.fab_shadowColor};

    public static final int[] CircleImageView = {R.attr.civ_borderWidth, R.attr.civ_borderColor,
            R.attr.civ_text, R.attr.civ_textSize, R.attr.civ_marginBottom};

    public static final int[] CornerRadius = {R.attr.cr_strokeColor, R.attr.cr_strokeWidth};

    public static final int[] DrawRadioButton = {R.attr.drb_width, R.attr.drb_height, R.attr.drb_top,
            R.attr.drb_left, R.attr.drb_bottom, R.attr.drb_right};

    private StyleableAttrs() {
    }
}
