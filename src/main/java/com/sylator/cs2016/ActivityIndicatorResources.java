/*
 * Holds integer resource ids for the loading spinner, grouped by resource kind: drawables, a
 * layout and a view. WbActivityIndicatorFragment uses them to inflate its layout, find its image
 * view and set the animated background. Each value must match the id the app's compiled resources
 * assign. If one does not, lookups return the wrong resource or fail.
 */
package com.sylator.cs2016;

public final class ActivityIndicatorResources {

    /**
     * The thirty frame ids run consecutively, from 2131099732 for frame 01 to 2131099761 for frame
     * 30, each one above the previous.
     */
    public static final class DrawableResources {
        public static final int activity_indicator01 = 2131099732;
        public static final int activity_indicator02 = 2131099733;
        public static final int activity_indicator03 = 2131099734;
        public static final int activity_indicator04 = 2131099735;
        public static final int activity_indicator05 = 2131099736;
        public static final int activity_indicator06 = 2131099737;
        public static final int activity_indicator07 = 2131099738;
        public static final int activity_indicator08 = 2131099739;
        public static final int activity_indicator09 = 2131099740;
        public static final int activity_indicator10 = 2131099741;
        public static final int activity_indicator11 = 2131099742;
        public static final int activity_indicator12 = 2131099743;
        public static final int activity_indicator13 = 2131099744;
        public static final int activity_indicator14 = 2131099745;
        public static final int activity_indicator15 = 2131099746;
        public static final int activity_indicator16 = 2131099747;
        public static final int activity_indicator17 = 2131099748;
        public static final int activity_indicator18 = 2131099749;
        public static final int activity_indicator19 = 2131099750;
        public static final int activity_indicator20 = 2131099751;
        public static final int activity_indicator21 = 2131099752;
        public static final int activity_indicator22 = 2131099753;
        public static final int activity_indicator23 = 2131099754;
        public static final int activity_indicator24 = 2131099755;
        public static final int activity_indicator25 = 2131099756;
        public static final int activity_indicator26 = 2131099757;
        public static final int activity_indicator27 = 2131099758;
        public static final int activity_indicator28 = 2131099759;
        public static final int activity_indicator29 = 2131099760;
        public static final int activity_indicator30 = 2131099761;
        /**
         * This field is assigned in a static block rather than in its declaration, so it is not a
         * compile-time constant. Callers read it from this class at run time instead of inlining
         * the number. The same holds for the other two fields set this way.
         */
        public static final int loading_animation;

        static {
            loading_animation = 2131099818;
        }
    }

    public static final class LayoutResources {
        /**
         * Id of the layout the fragment inflates. It must contain a view with the loading_image
         * id, or setting the background on the looked-up view fails.
         */
        public static final int activity_indicator_fragment;

        static {
            activity_indicator_fragment = 2131296283;
        }
    }

    public static final class ViewResources {
        /**
         * Id of the view inside that layout that carries the animation as its background.
         */
        public static final int loading_image;

        static {
            loading_image = 2131165285;
        }
    }
}
