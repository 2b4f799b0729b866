/*
 * Keeps the most recent emitted values, at most capacity of them, in a ring array whose length is
 * always a power of two, so that a long absolute index maps to a slot by masking with length minus
 * one. The oldest live element sits at the smaller of nextIndex and replayCursor. tryEmit appends
 * under the object's lock, doubling the array through grow when it is full and evicting the oldest
 * element once size passes capacity. It then resumes each non-null continuation in the shared
 * array it read from h_2.i.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import p5.k_2;

import y0.j_2;

import z2.h_2;

public final class ReplayBuffer extends k_2 {
    public final int capacity;
    public Object[] buffer;
    public long nextIndex;
    public long replayCursor;
    public int size;

    public ReplayBuffer(int capacity, int bufferSize, int overflow) {
        this.capacity = capacity;
    }

    public final long getMinIndex() {
        return Math.min(this.nextIndex, this.replayCursor);
    }

    // Copies the live elements into a new buffer; indices wrap by masking
    public final Object[] grow(int count, int newSize, Object[] oldBuffer) {
        if (newSize <= 0) {
            throw new IllegalStateException("Buffer size overflow");
        }
        Object[] newBuffer = new Object[newSize];
        this.buffer = newBuffer;
        if (oldBuffer == null) {
            return newBuffer;
        }
        long minIndex = getMinIndex();
        // Example: growing from length 4 to 8 with minIndex 6 and count 3 moves old slots 2, 3 and
        // 0 to new slots 6, 7 and 0.
        for (int i = 0; i < count; i++) {
            int index = (int) (i + minIndex);
            newBuffer[index & (newBuffer.length - 1)] = oldBuffer[index & (oldBuffer.length - 1)];
        }
        return newBuffer;
    }

    public final boolean tryEmit(Object obj) {
        Continuation<Unit>[] states = h_2.i;
        Continuation<Unit>[] subscriberStates;
        synchronized (this) {
            int capacity = this.capacity;
            // With capacity 0 nothing is stored, but waiting subscribers are still resumed.
            if (capacity != 0) {
                Object[] buf = this.buffer;
                int count = this.size + 0;
                if (buf == null) {
                    // The first array has two slots, and every later one doubles it, so the mask
                    // stays valid.
                    buf = grow(0, 2, null);
                } else if (count >= buf.length) {
                    buf = grow(count, buf.length * 2, buf);
                }
                buf[((int) (getMinIndex() + count)) & (buf.length - 1)] = (j_2) obj;
                int newCount = count + 1;
                this.size = newCount;
                // Drop the oldest element once the capacity is exceeded
                if (newCount > capacity) {
                    Object[] current = this.buffer;
                    Intrinsics.checkNotNull(current);
                    current[((int) getMinIndex()) & (current.length - 1)] = null;
                    this.size--;
                    // Both markers move past the evicted slot so they never point at a cleared
                    // element. Example: with capacity 2 and indices 0 and 1 held, emitting stores
                    // at index 2, clears slot 0, and the start becomes 1.
                    long minIndex = getMinIndex() + 1;
                    if (this.replayCursor < minIndex) {
                        this.replayCursor = minIndex;
                    }
                    if (this.nextIndex < minIndex) {
                        this.nextIndex = minIndex;
                    }
                }
                // nextIndex always ends one past the newest stored element.
                this.nextIndex = getMinIndex() + this.size;
            }
            subscriberStates = states;
        }
        // Continuations are resumed after the lock is released, so resumed code never runs while
        // this object is locked.
        for (Continuation<Unit> state : subscriberStates) {
            if (state != null) {
                state.resumeWith(Unit.INSTANCE);
            }
        }
        return true;
    }
}
