/*
 * Shows a presentation on a 500 by 500 virtual display that has no output surface. Its only
 * content is the app name in 30-size white text on black.
 */
package app.pet.ui

import android.app.Presentation
import android.graphics.Color
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.widget.TextView
import com.teltatra.desktoppet.App
import com.hiplay.pet.R

class PetPresentation(app: App) : Presentation(
    app,
    (app.getSystemService("display") as DisplayManager).createVirtualDisplay(
        "virtual_display_other", // 虚拟屏幕名称
        500, // 宽度（像素）
        500, // 高度（像素）
        app.getResources().getConfiguration().densityDpi, // 屏幕密度（dpi）
        null, // 无输出表面
        0 // 标志位（DisplayManager.VIRTUAL_DISPLAY_FLAG_*）
    ).display
) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val textView = TextView(getContext())

        textView.setBackgroundColor(Color.BLACK)
        textView.setTextSize(30.0f)
        textView.setText(R.string.app_name)
        textView.setTextColor(Color.WHITE)
        setContentView(textView)
    }
}
