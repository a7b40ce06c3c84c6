/*
 * Start screen for the survey, inflated from activity_aok_start_survey: back arrow and skip both
 * call onBackPressed, while start opens AokSurveyActivity.
 */
package com.jalvito.sprt.ui.home.aok.survey.start

import android.os.Bundle

import androidx.lifecycle.ViewModelProviders

import com.jalvito.sprt.R
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.home.aok.survey.AokSurveyActivity

import kotlinx.android.synthetic.main.activity_aok_start_survey.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class AokStartSurveyActivity : BaseActivity() {

    private lateinit var viewModel: AokStartSurveyViewModel

    override fun layoutId() = R.layout.activity_aok_start_survey

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Obtained through the inherited viewModelFactory and scoped to this activity, so the same
        // instance survives configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory)[AokStartSurveyViewModel::class.java]

        ivBack.onClick { onBackPressed() }

        // Skipping behaves exactly like the back arrow.
        bSkipSurvey.onClick { onBackPressed() }

        bStartSurvey.onClick {
            startActivity<AokSurveyActivity>()
            // Finishing removes this screen from the back stack, so leaving the survey does not
            // return here.
            finish()
        }
    }
}
