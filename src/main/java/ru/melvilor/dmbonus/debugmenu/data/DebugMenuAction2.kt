package ru.melvilor.dmbonus.debugmenu.data

import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.reviews.presentation.writequestion.WriteProductQuestionViewModel

// kind 0 clears the image caches of the debug menu's context, any other kind closes the question screen
class DebugMenuAction2(
    val target: Any,
    val kind: Int
): (()-> Unit){
    override fun invoke() {
        when(kind){
            0->{
                // With kind 0 the target must be a DebugMenuData, or the cast throws. Any other
                // kind needs a WriteProductQuestionViewModel.
                val target = target as DebugMenuData
                val glide = Glide.get(target.appContext)
                glide.clearMemory()
                // The disk cache is cleared in a coroutine on the menu's scope.
                target.scope.launch { glide.clearDiskCache() }
            }
            else-> (target as WriteProductQuestionViewModel).run { nav.pop() }
        }
    }
}
