/*
 * Contract between the flying-icon presenter and its view: the presenter emits icons and releases
 * its work, and the view draws bitmaps and removes itself.
 */
package ru.melvilor.dmbonus.ui.fly;

import android.content.Context;
import android.graphics.Bitmap;

public interface FlyContract {

    public interface Executor {
        void emitHeart();
    }

    public interface Presenter extends Executor {
        void pause();
        void release();
    }

    public interface View {
        void emitBitmap(Bitmap b);
        Context provideContext();
        void removeFromParent();
    }
}
