/*
 * Inflates the generated data-binding classes of several layouts and checks what they show. The
 * cases are a plain bound variable, a UserProfile property redrawn after it changes, an included
 * layout handed the same profile with two-way text, and visibilities chosen by a Resource state.
 * Each variable change is followed by executePendingBindings, except where the test runs the main
 * looper instead.
 */
package com.jalvito.sprt.ui.common.binding

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import org.robolectric.RuntimeEnvironment
import com.jalvito.sprt.R
import com.jalvito.sprt.databinding.ActivityProfileEditBinding
import com.jalvito.sprt.databinding.FragmentProfileBinding
import com.jalvito.sprt.databinding.LayoutProfileAvatarBinding
import com.jalvito.sprt.databinding.LayoutProfileInfoTitleBinding
import com.jalvito.sprt.databinding.ViewBadgeBinding
import com.jalvito.sprt.service.model.Sport
import com.jalvito.sprt.service.model.UserProfile
import com.jalvito.sprt.ui.common.base.Resource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BoundLayoutTest {
    /**
     * Wrapped in AppTheme, so the layouts inflate under the app's theme rather than the bare
     * application context.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test
    fun boundLayoutShowsItsVariable() {
        val binding = ViewBadgeBinding.inflate(inflater)
        binding.sport = Sport().apply { sportName = "Tennis" }
        // Bindings apply on a later frame unless forced, so the text is read only after this call.
        binding.executePendingBindings()
        assertEquals("Tennis", (binding.root as TextView).text.toString())
    }

    @Test
    fun aChangedBindablePropertyIsShownAfterTheRebind() {
        val binding = LayoutProfileInfoTitleBinding.inflate(inflater)
        val profile = UserProfile().apply { firstName = "Ann"; lastName = "Lee" }
        binding.profile = profile
        binding.executePendingBindings()
        assertEquals("Ann Lee", binding.tvName.text.toString())
        // Also pins the layout's nesting: the avatar frame sits directly inside rlAvatarContainer.
        assertSame(binding.rlAvatarContainer, binding.flAvatarContainer.parent)

        profile.lastName = "Bo"
        // There is no explicit rebind here: the property change schedules one, and running the
        // main looper lets it apply.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Ann Bo", binding.tvName.text.toString())
    }

    @Test
    fun anIncludedLayoutGetsItsOwnBindingAndTheProfile() {
        val binding = ActivityProfileEditBinding.inflate(inflater)
        val profile = UserProfile().apply { fullName = "Ann Lee"; email = "ann@example.com" }
        binding.profile = profile
        binding.executePendingBindings()

        // The included avatar layout is the frame's first child and has its own binding, which
        // received the same profile instance.
        val avatar = DataBindingUtil.getBinding<LayoutProfileAvatarBinding>((binding.flAvatarContainer as ViewGroup).getChildAt(0))!!
        assertSame(profile, avatar.profile)
        assertEquals("ann@example.com", binding.tilEmail.editText!!.text.toString())

        // Two-way: what is typed goes back into the profile.
        binding.tilFirstName.editText!!.setText("Ann Bo")
        // tilFirstName writes into fullName, not firstName, and does so at once, without a rebind.
        assertEquals("Ann Bo", profile.fullName)
    }

    @Test
    fun theStateDecidesWhichPartsShow() {
        val binding = FragmentProfileBinding.inflate(inflater)
        binding.state = Resource.Loading()
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.appBarLayout.visibility)
        // Loading shows the app bar and hides the content scroll view.
        assertEquals(View.GONE, binding.nsvHome.visibility)

        binding.state = Resource.Error(RuntimeException())
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.appBarLayout.visibility)

        binding.state = Resource.Success(UserProfile())
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.nsvHome.visibility)
    }
}
