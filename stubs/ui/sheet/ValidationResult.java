package ui.sheet;

import androidx.room.RoomOpenHelper;

/**
 * Stands for androidx.room.RoomOpenHelper.ValidationResult under the name the schema check uses.
 */
public final class ValidationResult extends RoomOpenHelper.ValidationResult {
    public ValidationResult(boolean isValid, String expectedFoundMsg) {
        super(isValid, expectedFoundMsg);
    }
}
