/*
 * Runs the rules page of an event-creation flow. The rule values (commercial flag, price and
 * currency, skill level, people range, visibility, join approval, payment text and gender) are
 * kept in fields. setRules pushes those fields into the widgets, and updateRules reads the widgets
 * back and forwards most of the values to an EventAddActivity host. onViewCreated wires the inputs
 * so each edit calls updateRules, and onResume re-reads and re-applies the values only while the
 * page is the visible one. A currency dialog lists currencies through CurrencyAdapter, with a 750
 * ms debounced search, and the people fields show an infinity icon when left empty or zero.
 */
package com.jalvito.sprt.ui.events.add.rules

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.R
import com.jalvito.sprt.ui.common.GenderCheck
import com.jalvito.sprt.ui.common.base.BaseFragment
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.minMaxInputFilter
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.events.add.EventAddActivity
import com.jalvito.sprt.ui.model.Gender
import com.jalvito.sprt.ui.model.Level
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.warkiz.widget.IndicatorSeekBar

import java.math.BigDecimal
import java.util.Collections
import java.util.Currency
import java.util.Locale

import net.cachapa.expandablelayout.ExpandableLayout

import org.jetbrains.anko.sdk27.coroutines.onClick

import ru.kolotnev.formattedittext.CurrencyEditText

class EventAddRulesFragment : BaseFragment() {

    override fun layoutId(): Int = R.layout.fragment_event_add_rules

    private lateinit var viewModel: EventAddRulesViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model is scoped to this fragment, so the same instance is returned while this
        // fragment lives.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(EventAddRulesViewModel::class.java)
    }

    /**
     * With paged fragments, a page can become visible while it is already resumed. In that case
     * onResume is called again by hand so its visible-only refresh runs.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed)
            onResume()
    }

    /**
     * Hidden pages return early, so only the page the user sees syncs with the host.
     */
    override fun onResume() {
        super.onResume()
        if (!userVisibleHint)
            return
        // updateRules first captures what the widgets hold and sends it to the host. setRules then
        // writes the normalised fields back, for example an empty min field becomes the text 1.
        updateRules()
        setRules(
            commercialEvent,
            price,
            currency,
            skillLevel,
            minPeople,
            maxPeople,
            publicEvent,
            requestToJoinNeeded,
            gender
        )
    }

    /**
     * Needs a created view, because view!! throws before onViewCreated or after the view is
     * destroyed. It reads each widget into its field and then hands the values to the host.
     * currency and paymentSettings are kept only in this fragment's fields and are not passed to
     * setEventRules.
     */
    fun updateRules() {
        val view = view!!

        commercialEvent = view.findViewById<SwitchCompat>(R.id.swCommercial).isChecked

        price = view.findViewById<CurrencyEditText>(R.id.cetPrice).value.toDouble()

        // Seek bar progress 1, 2 and 3 maps to BEGINNER, INTERMEDIATE and ADVANCED, and any other
        // progress, such as 0, maps to ALL.
        skillLevel = when (view.findViewById<IndicatorSeekBar>(R.id.isbSkill).progress) {
            1 -> Level.BEGINNER
            2 -> Level.INTERMEDIATE
            3 -> Level.ADVANCED
            else -> Level.ALL
        }

        // An empty min field gives 1 and a non-empty one is parsed, so "5" gives 5 and "" gives 1.
        minPeople = if ((view.findViewById<TextInputEditText>(R.id.etPeopleMin)?.text?.length ?: 0) > 0) view.findViewById<TextInputEditText>(R.id.etPeopleMin)?.text?.toString()?.toInt() ?: 0 else 1
        // An empty max field gives -1 and a non-empty one is parsed, so "" gives -1 and "12" gives
        // 12. A later setRules turns -1 into 0.
        maxPeople = if ((view.findViewById<TextInputEditText>(R.id.etPeopleMax)?.text?.length ?: 0) > 0) view.findViewById<TextInputEditText>(R.id.etPeopleMax)?.text?.toString()?.toInt() ?: 0 else -1

        publicEvent = !view.findViewById<SwitchCompat>(R.id.swPrivateEvent).isChecked

        requestToJoinNeeded = view.findViewById<SwitchCompat>(R.id.swRequestToJoinNeeded).isChecked

        paymentSettings = view.findViewById<TextInputLayout>(R.id.tilPaymentSettings).editText?.text?.toString() ?: ""

        gender = view.findViewById<GenderCheck>(R.id.gcGender).gender

        // Only an EventAddActivity host receives the values. Under any other host they stay in
        // these fields.
        if (activity is EventAddActivity) {
            (activity as EventAddActivity).setEventRules(
                commercialEvent,
                price,
                skillLevel,
                minPeople,
                maxPeople,
                publicEvent,
                requestToJoinNeeded,
                gender
            )
        }
    }

    /**
     * Current rule values, shared by setRules, updateRules and the widget listeners. The defaults
     * hold until a widget or setRules changes them.
     */
    var commercialEvent: Boolean = false
    /**
     * A negative price such as this default -1 makes setRules leave the price field's text
     * untouched.
     */
    var price: Double = -1.0
    /**
     * Set to EUR in onCreate and replaced by setRules or a pick in the currency dialog. onResume
     * reads it, so it must be set by then.
     */
    lateinit var currency: Currency
    var skillLevel: Level = Level.ALL
    var minPeople: Int = 0
    /**
     * After setRules, a value of 0 is shown as an empty max field. That field shows the infinity
     * icon when it is unfocused.
     */
    var maxPeople: Int = 0
    var publicEvent: Boolean = true
    var requestToJoinNeeded: Boolean = false
    var paymentSettings: String = ""
    var gender: Gender = Gender.UNKNOWN

    /**
     * Stores the values with min raised to at least 1 and max to at least 0, so min 0 becomes 1
     * and max -1 becomes 0. If a view exists, it then writes each value into the widget found for
     * it. gender is only written to the GenderCheck widget, not to the gender field.
     */
    fun setRules(
        commercialEvent: Boolean,
        price: Double,
        currency: Currency,
        skillLevel: Level,
        minPeople: Int,
        maxPeople: Int,
        publicEvent: Boolean,
        requestToJoinNeeded: Boolean,
        gender: Gender
    ) {
        this.commercialEvent = commercialEvent
        this.price = price
        this.skillLevel = skillLevel
        this.minPeople = if (minPeople <= 0) 1 else minPeople
        this.maxPeople = if (maxPeople <= 0) 0 else maxPeople
        this.publicEvent = publicEvent
        this.requestToJoinNeeded = requestToJoinNeeded
        this.currency = currency

        // Before the page has its view (EventAddActivity.onCreate), only the fields are stored; onResume applies them.
        val view = view ?: return

        // When called from onResume the listeners are already attached, so the isChecked and
        // setText calls below can run updateRules again, and it re-reads the widgets part-way
        // through this update.
        if (view.findViewById<SwitchCompat>(R.id.swCommercial) != null) {
            view.findViewById<SwitchCompat>(R.id.swCommercial).isChecked = this.commercialEvent
            if (this.commercialEvent)
                view.findViewById<ExpandableLayout>(R.id.elCommercialSettings).expand(true)
            else {
                view.findViewById<ExpandableLayout>(R.id.elCommercialSettings).collapse(true)
            }
        }

        if (view.findViewById<CurrencyEditText>(R.id.cetPrice) != null) {
            // The price field is reformatted for the current currency and the default locale
            // before any value is put into it.
            view.findViewById<CurrencyEditText>(R.id.cetPrice).setCurrency(Currency.getInstance(this.currency.currencyCode))
            view.findViewById<CurrencyEditText>(R.id.cetPrice).setLocale(Locale.getDefault())
            if (price >= 0) {
                view.findViewById<CurrencyEditText>(R.id.cetPrice).setValue(BigDecimal.valueOf(this.price))
            }
        }

        // Shows the code followed by the symbol in parentheses, for example "EUR (€)" in a locale
        // whose symbol for EUR is €. The symbol depends on the default locale.
        if (view.findViewById<TextInputEditText>(R.id.etCurrency) != null) {
            view.findViewById<TextInputEditText>(R.id.etCurrency)
                ?.setText("${this.currency.currencyCode} (${this.currency.symbol})")
        }

        if (view.findViewById<IndicatorSeekBar>(R.id.isbSkill) != null) {
            // Moves the bar to the tick given by the level's own number. Once the seek listener is
            // attached, it maps that progress back into skillLevel.
            view.findViewById<IndicatorSeekBar>(R.id.isbSkill).setProgress(this.skillLevel.level.toFloat())
        }

        if (view.findViewById<TextView>(R.id.tvSkillLevel) != null) {
            view.findViewById<TextView>(R.id.tvSkillLevel).text = this.skillLevel.toString()
        }

        if (view.findViewById<TextInputEditText>(R.id.etPeopleMin) != null) {
            // After the clamp min is always at least 1, so it always shows a number here.
            view.findViewById<TextInputEditText>(R.id.etPeopleMin).setText(if (this.minPeople > 0) "${this.minPeople}" else "")
        }

        if (view.findViewById<TextInputEditText>(R.id.etPeopleMax) != null) {
            // A max of 0 is shown as an empty field, which the focus and text handlers below pair
            // with the infinity icon.
            view.findViewById<TextInputEditText>(R.id.etPeopleMax).setText(if (this.maxPeople > 0) "${this.maxPeople}" else "")
        }

        if (view.findViewById<SwitchCompat>(R.id.swPrivateEvent) != null) {
            view.findViewById<SwitchCompat>(R.id.swPrivateEvent).isChecked = !this.publicEvent
        }

        if (view.findViewById<SwitchCompat>(R.id.swRequestToJoinNeeded) != null) {
            view.findViewById<SwitchCompat>(R.id.swRequestToJoinNeeded).isChecked = this.requestToJoinNeeded
        }

        view.findViewById<GenderCheck>(R.id.gcGender)?.gender = gender
    }

    /**
     * onCreate runs before onViewCreated and onResume, so currency is always set before either of
     * them reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
        currency = Currency.getInstance("EUR")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs before any listener is attached, so filling the widgets here fires none of the
        // callbacks below.
        setRules(
            commercialEvent,
            price,
            currency,
            skillLevel,
            minPeople,
            maxPeople,
            publicEvent,
            requestToJoinNeeded,
            gender
        )

        // A single watcher is shared by every text input. Any finished edit re-reads all widgets
        // through updateRules.
        val onChange = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateRules()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        }

        // A shared switch listener that ignores which switch changed and simply re-reads
        // everything.
        val onSwitch = CompoundButton.OnCheckedChangeListener { _, _ -> updateRules() }

        // The commercial switch also animates the commercial settings section open or closed
        // before syncing the rules.
        view.findViewById<SwitchCompat>(R.id.swCommercial)
            .setOnCheckedChangeListener { _, isChecked ->
                if (isChecked)
                    view.findViewById<ExpandableLayout>(R.id.elCommercialSettings).expand(true)
                else {
                    view.findViewById<ExpandableLayout>(R.id.elCommercialSettings).collapse(true)
                }
                updateRules()
            }

        view.findViewById<SwitchCompat>(R.id.swPrivateEvent).setOnCheckedChangeListener(onSwitch)
        view.findViewById<SwitchCompat>(R.id.swRequestToJoinNeeded)
            .setOnCheckedChangeListener(onSwitch)

        // Payment text changes update the paymentSettings field through updateRules, though the
        // host does not receive it.
        view.findViewById<TextInputLayout>(R.id.tilPaymentSettings).editText?.addTextChangedListener(
            onChange
        )

        val etCurrency = view.findViewById<TextInputEditText>(R.id.etCurrency)
        etCurrency?.addTextChangedListener(onChange)

        val cetPrice = view.findViewById<CurrencyEditText>(R.id.cetPrice)
        cetPrice.addTextChangedListener(onChange)

        view.findViewById<TextInputEditText>(R.id.etPeopleMin).addTextChangedListener(onChange)
        view.findViewById<TextInputEditText>(R.id.etPeopleMax).addTextChangedListener(onChange)

        val btnCurrency = view.findViewById<View>(R.id.btnCurrency)
        // Each tap builds a new dialog with its own adapter, so the list and filter start fresh
        // every time the dialog opens.
        btnCurrency.onClick {
            val dialog = MaterialDialog.Builder(requireActivity())
                .customView(R.layout.dialog_currency, false)
                .backgroundColor(Color.WHITE)
                .cancelable(true)
                .show()

            // Resize mode lets the window shrink when the keyboard opens, which keeps the list and
            // the search field in view.
            dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

            val currencyAdapter = CurrencyAdapter()

            dialog.view.findViewById<RecyclerView>(R.id.rvCurrencies).adapter = currencyAdapter
            dialog.view.findViewById<RecyclerView>(R.id.rvCurrencies).layoutManager =
                LinearLayoutManager(activity)

            dialog.view.findViewById<SearchView>(R.id.svFilter).setOnQueryTextListener(object :
                SearchView.OnQueryTextListener {
                // Submitting filters at once. Returning false leaves the SearchView's default
                // submit handling in place.
                override fun onQueryTextSubmit(search: String): Boolean {
                    currencyAdapter.filter(search)
                    return false
                }

                // Debounce: each keystroke stores the query, cancels anything pending on the
                // shared handler and schedules one filter 750 ms later. Typing "E", "EU", "EUR"
                // quickly therefore filters once, for "EUR".
                override fun onQueryTextChange(newText: String): Boolean {
                    searchQuery = newText
                    searchDelayHandler.removeCallbacksAndMessages(null)
                    searchDelayHandler.postDelayed({
                        currencyAdapter.filter(searchQuery)
                    }, 750L)
                    return true
                }
            })

            // Picking a currency reformats the price field and rewrites the currency text. That
            // text change fires the shared watcher and so runs updateRules, and then the dialog
            // closes.
            currencyAdapter.onCurrencyClicked = object : OnCurrencyClicked {
                override fun onCurrencyClicked(currencyClicked: Currency) {
                    currency = currencyClicked

                    if (view.findViewById<CurrencyEditText>(R.id.cetPrice) != null) {
                        view.findViewById<CurrencyEditText>(R.id.cetPrice).setCurrency(Currency.getInstance(currency.currencyCode))
                        view.findViewById<CurrencyEditText>(R.id.cetPrice).setLocale(Locale.getDefault())
                    }

                    if (view.findViewById<TextInputEditText>(R.id.etCurrency) != null) {
                        view.findViewById<TextInputEditText>(R.id.etCurrency)
                            ?.setText("${currency.currencyCode} (${currency.symbol})")
                    }

                    dialog.dismiss()
                }
            }
        }

        view.findViewById<IndicatorSeekBar>(R.id.isbSkill)
            .setOnSeekChangeListener(object : IndicatorSeekBar.OnSeekBarChangeListener {
                override fun onSectionChanged(
                    seekBar: IndicatorSeekBar?,
                    thumbPosOnTick: Int,
                    textBelowTick: String?,
                    fromUserTouch: Boolean
                ) {

                }

                override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?, thumbPosOnTick: Int) {

                }

                override fun onProgressChanged(
                    seekBar: IndicatorSeekBar?,
                    progress: Int,
                    progressFloat: Float,
                    fromUserTouch: Boolean
                ) {
                    // Progress outside 0 to 3 keeps the previous level rather than resetting it.
                    skillLevel = when (progress) {
                        0 -> Level.ALL
                        1 -> Level.BEGINNER
                        2 -> Level.INTERMEDIATE
                        3 -> Level.ADVANCED
                        else -> skillLevel
                    }

                    // The label is updated even for programmatic moves, such as the setProgress
                    // call that follows this listener.
                    view.findViewById<TextView>(R.id.tvSkillLevel).text = skillLevel.toString()

                    // The initial setProgress in onViewCreated happens before resume, so it
                    // updates the label without pushing rules to the host.
                    if (isResumed && userVisibleHint)
                        updateRules()
                }

                override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {

                }
            })

        // This runs after the seek listener is attached, so it fires onProgressChanged at the tick
        // of the current level, keeping skillLevel and its label in step with the bar.
        view.findViewById<IndicatorSeekBar>(R.id.isbSkill).setProgress(skillLevel.level.toFloat())

        // The min field is limited to 1 up to Int.MAX_VALUE and works with its minus and plus
        // buttons.
        view.findViewById<TextInputEditText>(R.id.etPeopleMin).minMaxInputFilter(
            1, Int.MAX_VALUE,
            view.findViewById<AppCompatImageButton>(R.id.btPeopleMinMinus),
            view.findViewById<AppCompatImageButton>(R.id.btPeopleMinPlus), false, true
        )

        // The max field allows 0, which this page treats as no upper limit through the empty field
        // and infinity icon.
        view.findViewById<TextInputEditText>(R.id.etPeopleMax).minMaxInputFilter(
            0, Int.MAX_VALUE,
            view.findViewById<AppCompatImageButton>(R.id.btPeopleMaxMinus),
            view.findViewById<AppCompatImageButton>(R.id.btPeopleMaxPlus), false, true
        )

        // An unfocused field that is empty or zero shows the infinity icon and is cleared
        view.findViewById<TextInputEditText>(R.id.etPeopleMin)
            .addTextChangedListener(object : TextWatcher {
                // Trace: an unfocused "" shows the icon. An unfocused "0" shows the icon and
                // clears the text, and that clear calls this method again with "", where the icon
                // stays. While the field is focused the icon is hidden whatever the text is.
                override fun afterTextChanged(s: Editable?) {
                    if (s != null && s.length == 0 && !view.findViewById<TextInputEditText>(R.id.etPeopleMin).hasFocus() || (
                                (s?.length ?: 0) > 0 && s != null && s.toString().toInt() == 0 && !view.findViewById<TextInputEditText>(
                                    R.id.etPeopleMin
                                ).hasFocus()
                                )
                    ) {
                        view.findViewById<AppCompatImageView>(R.id.ivPeopleMinInfinity).visible()
                        s?.clear()
                    } else {
                        view.findViewById<AppCompatImageView>(R.id.ivPeopleMinInfinity).gone()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })

        // Same handling as the min field, applied to the max field and its own icon.
        view.findViewById<TextInputEditText>(R.id.etPeopleMax)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s != null && s.length == 0 && !view.findViewById<TextInputEditText>(R.id.etPeopleMax).hasFocus() || (
                                (s?.length ?: 0) > 0 && s != null && s.toString().toInt() == 0 && !view.findViewById<TextInputEditText>(
                                    R.id.etPeopleMax
                                ).hasFocus()
                                )
                    ) {
                        view.findViewById<AppCompatImageView>(R.id.ivPeopleMaxInfinity).visible()
                        s?.clear()
                    } else {
                        view.findViewById<AppCompatImageView>(R.id.ivPeopleMaxInfinity).gone()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })

        view.findViewById<TextInputEditText>(R.id.etPeopleMin)
            .onFocusChangeListener = object : View.OnFocusChangeListener {
            // Gaining focus hides the icon so the user can type. On losing focus, "7" hides the
            // icon and returns. "" shows the icon. "0" shows the icon and then clears the text to
            // "".
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    if (view.findViewById<AppCompatImageView>(R.id.ivPeopleMinInfinity) != null) {
                        view.findViewById<AppCompatImageView>(R.id.ivPeopleMinInfinity).gone()
                    }
                } else {

                    // Only an empty or zero value keeps the infinity icon
                    if (view.findViewById<TextInputEditText>(R.id.etPeopleMin)?.text?.length != 0) {
                        if ((view.findViewById<TextInputEditText>(R.id.etPeopleMin)?.text?.length ?: 0) <= 0 ||
                            view.findViewById<TextInputEditText>(R.id.etPeopleMin)?.text?.toString()?.toInt() != 0
                        ) {
                            if (view.findViewById<AppCompatImageView>(R.id.ivPeopleMinInfinity) != null) {
                                view.findViewById<AppCompatImageView>(R.id.ivPeopleMinInfinity)
                                    .gone()
                            }
                            return
                        }
                    }

                    if (view.findViewById<AppCompatImageView>(R.id.ivPeopleMinInfinity) != null) {
                        view.findViewById<AppCompatImageView>(R.id.ivPeopleMinInfinity).visible()
                    }

                    if ((view.findViewById<TextInputEditText>(R.id.etPeopleMin)?.text?.length
                            ?: 0) > 0
                    ) {
                        view.findViewById<TextInputEditText>(R.id.etPeopleMin)?.text?.toString()
                            ?.also { s ->
                                if (s.toInt() == 0) {
                                    view.findViewById<TextInputEditText>(R.id.etPeopleMin)
                                        ?.setText("")
                                }
                            }
                    }
                }
            }
        }

        // Same focus handling as the min field, for the max field and its icon.
        view.findViewById<TextInputEditText>(R.id.etPeopleMax)
            .onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    if (view.findViewById<AppCompatImageView>(R.id.ivPeopleMaxInfinity) != null) {
                        view.findViewById<AppCompatImageView>(R.id.ivPeopleMaxInfinity).gone()
                    }
                } else {

                    // Only an empty or zero value keeps the infinity icon
                    if (view.findViewById<TextInputEditText>(R.id.etPeopleMax)?.text?.length != 0) {
                        if ((view.findViewById<TextInputEditText>(R.id.etPeopleMax)?.text?.length ?: 0) <= 0 ||
                            view.findViewById<TextInputEditText>(R.id.etPeopleMax)?.text?.toString()?.toInt() != 0
                        ) {
                            if (view.findViewById<AppCompatImageView>(R.id.ivPeopleMaxInfinity) != null) {
                                view.findViewById<AppCompatImageView>(R.id.ivPeopleMaxInfinity)
                                    .gone()
                            }
                            return
                        }
                    }

                    if (view.findViewById<AppCompatImageView>(R.id.ivPeopleMaxInfinity) != null) {
                        view.findViewById<AppCompatImageView>(R.id.ivPeopleMaxInfinity).visible()
                    }

                    if ((view.findViewById<TextInputEditText>(R.id.etPeopleMax)?.text?.length
                            ?: 0) > 0
                    ) {
                        view.findViewById<TextInputEditText>(R.id.etPeopleMax)?.text?.toString()
                            ?.also { s ->
                                if (s.toInt() == 0) {
                                    view.findViewById<TextInputEditText>(R.id.etPeopleMax)
                                        ?.setText("")
                                }
                            }
                    }
                }
            }
        }

        // On Done, focus moves to the background layout. That makes the field lose focus, which
        // runs its focus handling and icon logic, and the keyboard is hidden. Returning true
        // consumes the action.
        view.findViewById<TextInputEditText>(R.id.etPeopleMin)
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        view.findViewById<LinearLayout>(R.id.llBackground).requestFocus()
                        hideKeyboard()
                        return true
                    }
                    return false
                }
            })

        view.findViewById<TextInputEditText>(R.id.etPeopleMax)
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        view.findViewById<LinearLayout>(R.id.llBackground).requestFocus()
                        hideKeyboard()
                        return true
                    }
                    return false
                }
            })

        // Any time the background layout takes focus, including after Done in a people field, the
        // keyboard is hidden.
        view.findViewById<LinearLayout>(R.id.llBackground)
            .onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    hideKeyboard()
                }
            }
        }

        // A gender change is copied into the field before the re-read, so the host receives the
        // new gender.
        view.findViewById<GenderCheck>(R.id.gcGender)
            .onGenderChangedListener = (object : GenderCheck.OnGenderChangedListener {
                override fun onGenderChanged(gender: Gender) {
                    this@EventAddRulesFragment.gender = gender
                    updateRules()
                }
            })
    }

    /**
     * Shared by every currency dialog opened from this fragment. Handler() binds to the looper of
     * the thread that creates the fragment, and the delayed filter runs there.
     */
    var searchQuery = ""
    var searchDelayHandler = Handler()

    interface OnCurrencyClicked {
        fun onCurrencyClicked(currency: Currency)
    }

    /**
     * At API 19 (KITKAT) and above, this uses the platform set of currencies in that set's own
     * order. Below that, it gathers unique codes from each available locale, skips locales that
     * yield no currency, sorts the codes and turns them into Currency objects. A new list is
     * returned on every call.
     */
    private fun getAvailableCurrencies(): MutableList<Currency> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Currency.getAvailableCurrencies().toMutableList()
        } else {
            val currencies = ArrayList<String>()
            for (local in Locale.getAvailableLocales()) {
                try {
                    val currency = Currency.getInstance(local)
                    val currencyCode = currency.currencyCode
                    if (!currencies.contains(currencyCode))
                        currencies.add(currencyCode)
                } catch (e: Exception) {
                }

                Collections.sort(currencies)
            }

            val currencies2 = ArrayList<Currency>()

            currencies.forEach {
                try {
                    val currency = Currency.getInstance(it)
                    currencies2.add(currency)
                } catch (e: Exception) {
                }
            }

            return currencies2
        }
    }

    /**
     * Lists currencies and reports taps through onCurrencyClicked. The list starts in the order
     * getAvailableCurrencies returns and is sorted by code once filter runs.
     */
    inner class CurrencyAdapter : RecyclerView.Adapter<CurrencyViewHolder>() {

        init {
            notifyDataSetChanged()
        }

        val currencies = getAvailableCurrencies()

        var onCurrencyClicked: OnCurrencyClicked? = null

        /**
         * Rebuilds the list from a fresh getAvailableCurrencies call and always sorts by code.
         * Matching is a case-sensitive contains, so "EU" matches EUR by its code but "eu" does not
         * match it by code. Names come from displayName in the default locale.
         */
        fun filter(text: String) {

            currencies.clear()
            if (text.isEmpty()) {
                currencies.addAll(getAvailableCurrencies().sortedBy {
                    it.currencyCode
                })
            } else if (Build.VERSION.SDK_INT >= 19) {
                val result = ArrayList<Currency>()
                getAvailableCurrencies().forEach {
                    val code = it.currencyCode
                    val symbol = it.symbol
                    val name = it.displayName
                    if (code.contains(text) || symbol.contains(text) || name.contains(text))
                        result.add(it)
                }
                currencies.addAll(result.sortedBy {
                    it.currencyCode
                })
            } else {
                val result = ArrayList<Currency>()
                getAvailableCurrencies().forEach {
                    val code = it.currencyCode
                    val symbol = it.symbol
                    if (code.contains(text) || symbol.contains(text))
                        result.add(it)
                }
                currencies.addAll(result.sortedBy {
                    it.currencyCode
                })
            }
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return currencies.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): CurrencyViewHolder {
            return CurrencyViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_currency_item, parent, false)
            )
        }

        /**
         * Rows show the code, symbol and name, for example "USD ($) US Dollar", or just "USD ($)"
         * below KITKAT. Each bind replaces the row's click handler, so a recycled row reports the
         * currency it currently shows.
         */
        override fun onBindViewHolder(holder: CurrencyViewHolder, position: Int) {
            val currency = currencies[position]

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                holder.itemView?.findViewById<TextView>(R.id.tvName)?.text =
                    "${currency.currencyCode} (${currency.symbol}) ${currency.displayName}"
            } else {
                holder.itemView?.findViewById<TextView>(R.id.tvName)?.text =
                    "${currency.currencyCode} (${currency.symbol})"
            }

            holder.itemView?.findViewById<LinearLayout>(R.id.llContainer)?.onClick {
                onCurrencyClicked?.onCurrencyClicked(currency)
            }
        }
    }

    /**
     * A plain holder with no fields. Binding finds the row's views through itemView each time.
     */
    inner class CurrencyViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
