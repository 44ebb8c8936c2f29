package styles;

import com.kongzue.dialogx.style.MaterialStyle;

/**
 * Thin class: DialogX's built-in default dialog style (MaterialStyle) under the name Application
 * uses.
 */
public class DefaultStyle extends MaterialStyle {
}
