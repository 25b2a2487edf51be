// Stand-in for the VK Connect SDK's "sign in with VK" button (com.vk.auth.ui.fastloginbutton, not
// served by any registry): a plain button view; the app's own click handlers start sign-in.
package com.vk.auth.ui.fastloginbutton

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class VkFastLoginButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
