package handlers;

/**
 * The name AttendanceFragment uses for PermissionContract (kind 1).
 */
public final class ActionHandler extends PermissionContract {
    public ActionHandler(int kind) {
        super(kind);
    }
}
