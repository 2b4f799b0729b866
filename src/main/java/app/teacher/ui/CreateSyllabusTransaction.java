/*
 * Realm transaction that builds a new SyllabusItem from two text inputs and a color, then inserts
 * it. The text is read when execute runs, not when the transaction is constructed.
 */
package app.teacher.ui;

import android.text.Editable;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

public final class CreateSyllabusTransaction implements io.realm.Realm.Transaction {
  public final TextInputEditText titleInput;
  public final TextInputEditText descriptionInput;
  public final int colorValue;

  public CreateSyllabusTransaction(
          TextInputEditText titleInput,
          TextInputEditText descriptionInput,
          int colorValue
  ) {
    this.titleInput = titleInput;
    this.descriptionInput = descriptionInput;
    this.colorValue = colorValue;
  }

  @Override
  public final void execute(io.realm.Realm realm) {
    SyllabusItem newItem = new SyllabusItem();

    String titleField = titleInput.getText().toString();
    newItem.title = titleField;

    Editable descEditable = descriptionInput.getText();
    // A null description Editable throws NullPointerException here, and the transaction then
    // inserts nothing.
    Objects.requireNonNull(descEditable);
    CharSequence descChars = descEditable;
    Object null_check = descChars;
    String descString = null_check.toString();
    newItem.description = descString;

    // A new item starts at status 0, which the syllabus list shows as "Not Yet Started".
    newItem.status = 0.0f;

    int colorForSyllabus = colorValue;
    // The color is stored in the order field, and SyllabusListAdapter reads it back as the avatar
    // and row background color.
    newItem.order = colorForSyllabus;
    realm.insert(newItem);
  }

}
