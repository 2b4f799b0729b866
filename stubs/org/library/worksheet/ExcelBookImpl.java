/*
 * Stand-in for the spreadsheet writer org.library.worksheet.ExcelBookImpl, a third-party library
 * that is not served. Only the members this app calls; the workbook is written with
 * org.dhatim:fastexcel.
 */
package org.library.worksheet;

import android.content.Context;

import app.teacher.ui.Student;

import org.dhatim.fastexcel.Workbook;
import org.dhatim.fastexcel.Worksheet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class ExcelBookImpl {
    private final Context context;

    public ExcelBookImpl(Context context) {
        this.context = context;
    }

    /**
     * Writes one row per student (name, roll, sections, rating) under a header row to the sheet
     * {@code name} of {@code <name>.xlsx} in the app's external files directory (its files
     * directory when there is no external storage). The three further options (the app passes
     * null) are not used. Returns the path of the written file.
     */
    public String ExcelSheet(List students, String name, Object option1, Object option2, Object option3) throws IOException {
        File directory = context.getExternalFilesDir(null);
        if (directory == null) {
            directory = context.getFilesDir();
        }
        File file = new File(directory, name + ".xlsx");
        try (OutputStream out = new FileOutputStream(file)) {
            Workbook workbook = new Workbook(out, "Teacher", "1.0");
            Worksheet sheet = workbook.newWorksheet(name);
            sheet.value(0, 0, "Name");
            sheet.value(0, 1, "Roll");
            sheet.value(0, 2, "Sections");
            sheet.value(0, 3, "Rating");
            for (int i = 0; i < students.size(); i++) {
                Student student = (Student) students.get(i);
                String sections = student.getSection() == null ? "" : String.join(", ", student.getSection().split("~:"));
                sheet.value(i + 1, 0, student.getName());
                sheet.value(i + 1, 1, student.getRoll());
                sheet.value(i + 1, 2, sections);
                sheet.value(i + 1, 3, student.getRating());
            }
            workbook.finish();
        }
        return file.getPath();
    }
}
