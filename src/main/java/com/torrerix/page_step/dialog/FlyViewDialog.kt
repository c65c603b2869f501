/*
 * Plays a fly animation in which flyRedPacket spreads out from the centre point and then gathers
 * at the target point, and callback runs once the gather finishes. The dialog does not dismiss
 * itself, so whoever handles callback decides when it closes.
 */
package com.torrerix.page_step.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.page_step.databinding.CommonSdkStepDialogFlyViewBinding

class FlyViewDialog(
    context: Context,
    private val centerX: Float,
    private val centerY: Float,
    private val targetX: Float,
    private val targetY: Float,
    private val callback:() -> Unit
): BaseDialog<CommonSdkStepDialogFlyViewBinding>(context) {

    private fun initView(){
        // post delays the animation until the view has been through a layout pass, and the view
        // stays hidden until then.
        binding.flyRedPacket.post {
            binding.flyRedPacket.setTarget(targetX, targetY)
            binding.flyRedPacket.visibility = View.VISIBLE
            binding.flyRedPacket.startDisperse(centerX, centerY, 100.0f){
                binding.flyRedPacket.setTarget(targetX, targetY)
                binding.flyRedPacket.startGather{
                    callback.invoke()
                }
            }
        }
    }

    override fun onViewInflate() {
        initView()
    }

    override fun createViewBinding(): CommonSdkStepDialogFlyViewBinding {
        return CommonSdkStepDialogFlyViewBinding.inflate(LayoutInflater.from(context))
    }
}
