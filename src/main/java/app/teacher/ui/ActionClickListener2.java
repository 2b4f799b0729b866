/*
 * Dispatches a button click on a class screen by the action code fixed at construction: 0 exports
 * the owner's student list to a workbook and shows the returned text, 1 opens the add-student
 * dialog, 2 leaves edit mode and reloads the list, and any other code acts as a back press. The
 * listener keeps no state beyond its owner and code.
 */
package app.teacher.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import holders.ValueHolder;

import java.io.IOException;
import java.util.ArrayList;

import org.library.worksheet.ExcelBookImpl;

public final class ActionClickListener2 implements View.OnClickListener {
  public final int action;
  public final ClassFragment owner;

  public ActionClickListener2(ClassFragment owner, int action) {
    this.action = action;
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    ClassFragment owner = this.owner;
    switch (action) {
      case 0: {
        try {
          if (false) throw new IOException();

          Context context = owner.requireContext();
          ExcelBookImpl excelBook = new ExcelBookImpl(context);
          ArrayList students = owner.students;

          // The export result is stored in the owner's helper field, and the toast below shows it.
          // An IOException caught here is only printed, and the toast is then skipped.
          owner.helper = excelBook.ExcelSheet(students,"storage",null,null,null);

          // The toast shows where the workbook was written.
          Toast.makeText(owner.requireContext(), owner.helper, Toast.LENGTH_SHORT).show();
        } catch (IOException ex) {
          ex.printStackTrace();
        }

        return;
      }
      case 1: {
        AddStudentFragment addStudentFragment = new AddStudentFragment(owner.className);
        addStudentFragment.listener = new ValueHolder(5, owner);

        androidx.fragment.app.FragmentActivity activity = owner.requireActivity();
        addStudentFragment.show(activity.getSupportFragmentManager(), addStudentFragment.getTag());

        return;
      }
      case 2: {
        // editMode is cleared before refreshStudents runs, so the reload sees the new mode.
        owner.editMode = false;
        owner.refreshStudents();
        return;
      }
      default:{
          // Any action code other than 0, 1 or 2 reaches this branch, including negative codes.
          owner.requireActivity().onBackPressed();

      return;
    }
      
    }
  }
}
