/*
 * Holds the attribute id arrays for the app's custom views: a card, data and info cells, a
 * permission item, a setting group and a timer option. Each array is built once in the static
 * block and read by position, so an attribute's index is where it sits in its array.
 */
package screen.time.control.focus;

/**
 * Attribute id arrays, each in ascending order. An entry's position is its index, so inserting one
 * shifts every later entry.
 * Debian's aapt gives the app's attributes ids in the order of res/values/attrs.xml.
 */
public abstract class StyleAttrs {
    /**
     * Twenty-three entries, with the two framework size attributes first and the card's own after
     * them; cardBackground is index 22.
     */
    public static final int[] CARD_VIEW;
    public static final int[] DataCellView;
    public static final int[] InfoCellView;
    /**
     * Holds the permission icon, description and title attributes, at indices 0, 1 and 2.
     */
    public static final int[] styleAttrs;
    public static final int[] SettingGroupView;
    public static final int[] TimerOptionView;
    static {
        CARD_VIEW = new int[]
                {android.R.attr.minWidth, android.R.attr.minHeight, R.attr.cardStyle, R.attr.cardShowIcon1, R.attr.cardIcon1,
                        R.attr.cardShowIcon2, R.attr.cardIcon2, R.attr.cardValue1Bold, R.attr.cardValue1Color, R.attr.cardShowValue1,
                        R.attr.cardValue1Size, R.attr.cardValue1Text, R.attr.cardValue2Bold, R.attr.cardValue2Color, R.attr.cardShowValue2,
                        R.attr.cardValue2Size, R.attr.cardValue2Text, R.attr.cardValue3Bold, R.attr.cardValue3Color, R.attr.cardShowValue3,
                        R.attr.cardValue3Size, R.attr.cardValue3Text, R.attr.cardBackground};
        DataCellView = new int[]
                {R.attr.dataCellTitle, R.attr.dataCellLeftIcon, R.attr.dataCellShowLeftIcon, R.attr.dataCellRightIcon,
                        R.attr.dataCellShowRightIcon, R.attr.dataCellTrendIcon, R.attr.dataCellValue, R.attr.dataCellValueColor,
                        R.attr.dataCellUnit, R.attr.dataCellShowUnit
                };
        InfoCellView = new int[]{R.attr.infoCellIcon, R.attr.infoCellSubtitle, R.attr.infoCellTitle};
        styleAttrs = new int[]{R.attr.permissionIcon, R.attr.permissionDescription, R.attr.permissionTitle};
        SettingGroupView = new int[]{R.attr.settingGroupTitle};
        // timerStartValue is index 0 and timerMinValue index 3.
        TimerOptionView = new int[]{R.attr.timerStartValue, R.attr.timerValueFormat, R.attr.timerMaxValue, R.attr.timerMinValue};
    }
}
