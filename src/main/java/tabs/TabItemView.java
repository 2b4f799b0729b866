/*
 * Reports the content's width and height in ints.
 */
package tabs;

/**
 * A tab's view, with the size of its content.
 */
public interface TabItemView {
    int getContentWidth();

    int getContentHeight();
}
