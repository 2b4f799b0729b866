/*
 * Immutable: the constructor stores text, seconds and author as first, second and third, in that
 * order.
 */
package app.teacher.ui;

/**
 * One splash quote: its text, how many seconds it stays on screen, and its author.
 */
public final class Quote {
    public final String first;
    public final int second;
    public final String third;

    public Quote(String text, int seconds, String author) {
        this.first = text;
        this.second = seconds;
        this.third = author;
    }
}
