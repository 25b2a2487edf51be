/*
 * On click, copies topTextView's current text to the clipboard; a missing view yields the string
 * "null".
 */
package ru.melvilor.dmbonus

class SearchClickListener(private val activity: MainActivity) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        val text = activity.topTextView?.text.toString()
        activity.viewModel.clipboardManager.copyToClipboard(text, null)
    }
}
