/*
 * Hosts a single StepFragment inside the container view of this activity's own inflated layout.
 */
package com.torrerix.page_step.activity

import android.view.LayoutInflater

import com.torrerix.component.activity.BaseActivity
import com.torrerix.page_step.databinding.StepActivityTestBinding
import com.torrerix.page_step.fragment.StepFragment

class TestActivity: BaseActivity<StepActivityTestBinding>() {
    override fun onViewInflate() {
        val fragment = StepFragment()
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved, but then the addition may be lost on restore.
        supportFragmentManager.beginTransaction()
            .add(binding.container.id, fragment).commitAllowingStateLoss()
    }

    /**
     * Inflated with no parent view, so the binding root stands alone.
     */
    override fun createViewBinding(): StepActivityTestBinding {
        return StepActivityTestBinding.inflate(LayoutInflater.from(this))
    }

    fun test(){

    }

}
