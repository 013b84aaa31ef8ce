/*
 * Holds the shared constants of the plot package: numeric codes for element kinds and plot kinds,
 * axis and label spacing, default colours and alphas, font sizes and point styles. The element
 * codes run from 0 and the plot codes from 1000, so the two sets never share a value;
 * MScanLinePlot passes LINE_PLOT as its type code. PLOT_COLORS offers 20 colours built from float
 * components 0, 0.5, 0.75 and 1. Every member is static final, and the class is final, so it
 * cannot be extended.
 */
package ixvevo.plots;

import java.awt.Color;

/**
 * Class for plot area defaults.
 * 
 */
public final class MScanPlotAreaDefaults {
    
    /** types of plottable objects (points, lines, bars, etc) that can be added to the plot area */
    public static final int                   POINT                         = 0;
    public static final int                   LINE                          = 1;
    public static final int                   BAR                           = 2;
    public static final int                   LABEL                         = 3;
    public static final int                   AXIS                          = 4;
    
    /** types of plots that can be added to the plot area */
    public static final int                   LINE_PLOT                     = 1000;
    /**
     * Plot kinds sit in the 1000 range, apart from the element kinds 0 to 4, so one int type code
     * can name either without ambiguity.
     */
    public static final int                   SCATTER_PLOT                  = 1001;
    public static final int                   BAR_PLOT                      = 1002;

    
    
    /** plot area axis defaults properties */
    public static final int                   AXIS_WIDTH                    = 35;
    public static final int                   AXIS_HEIGHT                   = 20;
    public static final int                   AXIS_MARGIN                   = 10;
    public static final int                   AXIS_FONT_SIZE                = 10;
    public static final int                   AXIS_TICK_SIZE                = 5;
    
    /** plot area defaults colors */
    public static final Color                 BACKGROUND_COLOR              = Color.white;
    public static final Color                 FOREGROUND_COLOR              = Color.black;
    public static final Color                 SELECTED_COLOR                = Color.green;
    public static final Color                 AXES_COLOR                    = Color.black;
    public static final Color                 GRID_COLOR                    = Color.gray;
    public static final Color                 ZOOM_COLOR                    = Color.gray;
    /**
     * An alpha of 0.2 lets 80 % of whatever lies underneath show through when the zoom colour is
     * blended at it; the cursor coordinate colour below uses the same 0.2.
     */
    public static final float                 ZOOM_ALPHA                    = 0.2f;
    public static final Color                 CURSOR_COORDINATES_COLOR      = Color.yellow;
    public static final float                 CURSOR_COORDINATES_ALPHA      = 0.2f;
    public static final int                   CURSOR_COORDINATES_FONT_SIZE  = 11;
    
    /** text font size */
    public static final int                   TEXT_FONT_SIZE                = 12;
    /**
     * The big font is 1.5 times the normal text size (18 against 12).
     */
    public static final int                   TEXT_BIG_FONT_SIZE            = 18;
    
    /** plot points properties */
    public static final Color[]               PLOT_COLORS                   = new Color[] {
        new Color(0.0f, 0.0f, 1.0f), new Color(1.0f, 0.0f, 0.0f), new Color(0.0f, 1.0f, 0.0f),
        new Color(0.0f, 0.0f, 0.0f), new Color(1.0f, 0.0f, 1.0f), new Color(0.0f, 1.0f, 1.0f),
        new Color(1.0f, 1.0f, 0.0f), new Color(0.5f, 0.0f, 0.0f), new Color(0.0f, 0.0f, 0.5f),
        new Color(0.0f, 0.5f, 0.0f), new Color(0.5f, 0.5f, 0.0f), new Color(0.5f, 0.0f, 0.5f),
        new Color(0.0f, 0.5f, 0.5f), new Color(0.5f, 0.5f, 0.5f), new Color(1.0f, 0.5f, 0.5f),
        new Color(0.5f, 0.5f, 1.0f), new Color(0.5f, 1.0f, 0.5f), new Color(1.0f, 1.0f, 0.5f),
        new Color(1.0f, 0.5f, 1.0f), new Color(0.75f, 0.75f, 0.75f)};    
    public static final double                POINT_SIZE                    = 6;
    /**
     * Marker style codes run from 0 to 6 in steps of one.
     */
    public static final int                   POINT_TYPE_CIRCLE             = 0;
    public static final int                   POINT_TYPE_DIAMOND            = 1;
    public static final int                   POINT_TYPE_SQUARE             = 2;
    public static final int                   POINT_TYPE_TRIANGLE           = 3;
    public static final int                   POINT_TYPE_TRIANGLE_REVERSED  = 4;
    public static final int                   POINT_TYPE_PLUS               = 5;
    public static final int                   POINT_TYPE_X                  = 6;
    /**
     * Lists five of the seven marker codes: PLUS and X are defined but left out, so iterating this
     * array never yields them. final fixes only the array reference, so its entries, like those of
     * PLOT_COLORS, can still be reassigned.
     */
    public static final int[]                 POINT_TYPES                   = { POINT_TYPE_CIRCLE, POINT_TYPE_DIAMOND, 
                                                                                POINT_TYPE_SQUARE, POINT_TYPE_TRIANGLE,
                                                                                POINT_TYPE_TRIANGLE_REVERSED};
    /** line width */
    public static final float                 LINE_WIDTH                    = 1;
    /**
     * The label gaps are all 3, so the horizontal and vertical margins match the space between
     * label lines.
     */
    public static final int                   LABEL_LINE_SPACING            = 3;
    public static final int                   LABEL_MARGIN_X                = 3;
    public static final int                   LABEL_MARGIN_Y                = 3;



}
