/*
 * Offers a back press first to visible fragments implementing HandleBackInterface, newest first,
 * looking inside a NavHostFragment's child manager. If none claims it, the manager's back stack is
 * popped. The public overloads start from a fragment's child manager or an activity's support
 * manager.
 */
package com.jalreza.trdog.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.jalreza.trdog.interfaces.HandleBackInterface

object HandleBackUtil {
    /**
     * 处理回退事件
     */
    private fun handleBackPress(fragmentManager: FragmentManager): Boolean {
        // 获取宿主的fragment
        val fragmentList: List<Fragment> = fragmentManager.fragments
        run loop@{
            // Starting from the last fragment in the list gives the most recently added one the
            // first chance.
            var i = fragmentList.size - 1
            while (i >= 0) {
                val child = fragmentList[i]
                //这里判断是否拦截返回键操作，如果此处是NavHostFragment则需要检查其getChildFragmentManager中的fragment
                if (child is NavHostFragment) {
                    // 如果NavHostFragment的宿主fragment里面还有fragment
                    val navFragment: List<Fragment> = child.getChildFragmentManager().getFragments()
                    // Only the NavHostFragment's direct children are asked, newest first. The
                    // NavHostFragment itself is never asked.
                    for (j in navFragment.size - 1 downTo 0) {
                        if (isFragmentBackHandled(navFragment.get(j))) {
                            return true
                        }
                    }
                } else {
                    if (isFragmentBackHandled(child)) {
                        return true
                    }
                }
                i--
            }
        }
        // 回退栈不为空时出栈
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
            return true
        }
        return false
    }

    /**
     * fragment 执行回退事件
     * @param fragment {@link Fragment}
     */
    fun handleBackPress(fragment: Fragment): Boolean {
        // Using the child manager pops this fragment's own back stack, not its parent's.
        return handleBackPress(fragment.childFragmentManager)
    }

    /**
     * activity 执行回退事件
     * @param fragmentActivity {@link FragmentActivity}
     */
    fun handleBackPress(fragmentActivity: FragmentActivity): Boolean {
        return handleBackPress(fragmentActivity.supportFragmentManager)
    }

    /**
     * 判断fragment 是否拦截了返回键操作
     */
    private fun isFragmentBackHandled(fragment: Fragment?): Boolean {
        // Short-circuiting calls onBackPressed only on non-null, visible fragments that implement
        // the interface.
        return (fragment != null
                && fragment.isVisible
                && fragment is HandleBackInterface
                && (fragment as HandleBackInterface).onBackPressed())
    }
}
