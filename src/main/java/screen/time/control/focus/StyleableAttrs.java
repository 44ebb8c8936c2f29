package screen.time.control.focus;

/**
 * The name PermissionInfoCellView reads its attribute array under: the same array as
 * StyleAttrs.styleAttrs (0 icon, 1 description, 2 title).
 */
public final class StyleableAttrs {
    public static final int[] permissionInfoCell = StyleAttrs.styleAttrs;

    private StyleableAttrs() {
    }
}
