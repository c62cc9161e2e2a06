/*
 * A click listener whose onClick stores FloatWindowActivity.DEFAULT_FLAGS in a local variable and
 * does not change the clicked view.
 */
package app.floatwindow;

import android.view.View;

import com.teltatra.desktoppet.ui.float_.FloatWindowActivity;

// 悬浮窗点击监听器
public final class FloatWindowClickListener implements View.OnClickListener {
    // 只读取悬浮窗Activity的静态字段，不做其他处理
    @Override
    public final void onClick(View view) {
        int flags = FloatWindowActivity.DEFAULT_FLAGS;
    }
}
