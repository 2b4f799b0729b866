/*
 * A DefaultHandler subclass with no callbacks of its own, which configureReader installs as
 * lexical and error handler; neither constructor stores anything in fields.
 */
package xml.sax;

import com.bumptech.glide.c_2;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.helpers.DefaultHandler;

public final class LexicalHandlerStub
        extends DefaultHandler
{
    public LexicalHandlerStub() {
        new HashMap();
        new ArrayList();
        new ArrayList();
        new ArrayList();
        new HashMap();
    }

    public LexicalHandlerStub(int i, byte[] bytes) {
        c_2.x(i+0, bytes);
        c_2.A(i+4, bytes);
        c_2.A(i+6, bytes);
        c_2.z(i+8, bytes);
    }
}
