/*
 * Runs a three-page survey in which each page shows a header and a list of tappable options built
 * from surveyMap. Tapping an option stores its text in surveyResult under the current surveyPage
 * and gives the next button its enabled look. Back clears the current page's answer and steps back
 * one page, or closes the screen on page 1. Next advances only once the page has an answer, fading
 * the list out and swapping content after 200 ms. On page 3, with all three answers present, it
 * reports them to Events, sets the AOK_SURVEY preference, and opens AokSelectorActivity.
 */
package com.jalvito.sprt.ui.home.aok.survey

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders

import com.jalvito.sprt.R
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.extension.goneAnimate
import com.jalvito.sprt.ui.common.extension.visibleAnimate
import com.jalvito.sprt.ui.home.aok.selector.AokSelectorActivity
import com.pixplicity.easyprefs.library.Prefs

import kotlinx.android.synthetic.main.activity_aok_survey.*

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class AokSurveyActivity : BaseActivity() {

    private lateinit var viewModel: AokSurveyViewModel

    // Page number -> header string followed by the option strings
    private val surveyMap = mapOf(
        1 to listOf(
            R.string.survey_gender_header, R.string.survey_gender_option_1, R.string.survey_gender_option_2, R.string.survey_gender_option_3),

        2 to listOf(
            R.string.survey_fit_header, R.string.survey_fit_option_1, R.string.survey_fit_option_2, R.string.survey_fit_option_3, R.string.survey_fit_option_4),

        3 to listOf(
            R.string.survey_age_header, R.string.survey_age_option_1, R.string.survey_age_option_2, R.string.survey_age_option_3, R.string.survey_age_option_4,
            R.string.survey_age_option_5, R.string.survey_age_option_6, R.string.survey_age_option_7, R.string.survey_age_option_8)
    )

    /**
     * Keys 1 to 3 match the page numbers, and null means unanswered; the next button and the final
     * step both rely on this.
     */
    internal var surveyResult = mutableMapOf<Int, String?>(1 to null, 2 to null, 3 to null)

    /**
     * 1-based; updated before the delayed changePage, so later taps record their answer under the
     * page being shown.
     */
    internal var surveyPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AokSurveyViewModel::class.java)

        // This only changes the look; the click handler still runs and decides from surveyResult
        // whether to advance.
        bNextStep.backgroundResource = R.drawable.button_accent_disabled

        changePage(1)
        ivBack.onClick {
            if (surveyPage != 1) {
                // Clears the answer of the page being left before stepping back.
                surveyResult[surveyPage] = null
                surveyPage -= 1
                llSurvey.goneAnimate()
                // The 200 ms delay lets the fade-out play before the content is swapped and faded
                // back in.
                Handler().postDelayed({
                    changePage(surveyPage)
                    llSurvey.visibleAnimate()
                }, 200)
            } else
                finish()
        }

        bSkipSurvey.onClick {
            finish()
        }

        bNextStep.onClick {
            if (surveyPage != 3) {
                if (surveyResult[surveyPage] != null) {
                    surveyPage += 1
                    // The new page starts with no option highlighted, so the button goes back to
                    // its disabled look.
                    bNextStep.backgroundResource = R.drawable.button_accent_disabled
                    llSurvey.goneAnimate()
                    Handler().postDelayed({
                        changePage(surveyPage)
                        llSurvey.visibleAnimate()
                    }, 200)
                }
            } else {
                val gender = surveyResult[1]
                val aimFit = surveyResult[2]
                val aimAge = surveyResult[3]
                // Finishing requires all three answers; otherwise the tap does nothing.
                if (gender != null && aimFit != null && aimAge != null) {
                    Events.clickFinishAokSurvey(gender, aimFit, aimAge)
                    Prefs.putBoolean(PrefKeys.AOK_SURVEY, true)
                    startActivity<AokSelectorActivity>()
                    finish()
                }
            }
        }
    }

    internal fun changePage(page: Int) {
        tvSurveyPage.text = "$page/3"
        // If the page has no entry, the counter still updates but the header and options are left
        // as they were.
        val texts = surveyMap[page]
        if (texts != null) {
            tvSurveyHeaderName.text = getString(texts[0])
            llChoices.removeAllViews()
            // Starts at 1 to skip the header; for example, page 2 has five entries and so gets
            // four options.
            for (i in 1 until texts.size) {
                // Passing llChoices with attach set to false gives the row its layout params; it
                // is added at the end of the loop, and a root that is not a TextView is skipped.
                val choice = LayoutInflater
                    .from(applicationContext).inflate(R.layout.item_survey, llChoices, false) as? TextView
                if (choice != null) {
                    choice.text = getString(texts[i])

                    choice.onClick {
                        // Tapping restyles every row, so only one option shows as selected and its
                        // text becomes the page's answer.
                        for (j in 0..llChoices.childCount) {
                            val choiceChild = llChoices.getChildAt(j) as? TextView
                            if (choiceChild != null) {
                                if (choiceChild == choice)
                                    setSelected(choiceChild)
                                else
                                    setUnselected(choiceChild)
                            }
                        }
                    }
                    llChoices.addView(choice)
                }
            }
        }
    }

    private fun setSelected(view: TextView) {
        view.setBackgroundResource(R.drawable.button_accent_enabled)
        view.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorWhite))
        // Stores the displayed string rather than the resource id, so the recorded answer is in
        // the user's language.
        surveyResult[surveyPage] = view.text.toString()
        bNextStep.backgroundResource = R.drawable.button_accent_enabled
    }

    private fun setUnselected(view: TextView) {
        view.setBackgroundResource(R.drawable.bg_preview_other)
        view.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorLightText))
    }

    override fun layoutId(): Int = R.layout.activity_aok_survey
}
