// Stand-in for CurrencyEditText (ru.kolotnev.formattedittext, refused by the registry): a decimal
// EditText holding a money amount as BigDecimal, shown with the currency's fraction digits and the
// locale's decimal separator.
package ru.kolotnev.formattedittext;

import android.content.Context;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Currency;
import java.util.Locale;

/**
 * Turns typed text into a BigDecimal by keeping the digits and the first '.', ',' or locale
 * separator, so "1,234.5" reads as 1.2345, and empty text or a lone separator gives zero. setValue
 * shows a number with the currency's fraction digits, or 2 when there is no currency, rounding
 * half up without grouping. setCurrency and setLocale read the amount first, then show it again.
 */
public class CurrencyEditText extends AppCompatEditText {
    private Locale locale = Locale.getDefault();
    private Currency currency;

    public CurrencyEditText(Context context) {
        this(context, null);
    }

    public CurrencyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public CurrencyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            currency = Currency.getInstance(locale);
        } catch (IllegalArgumentException e) {
            currency = null;
        }
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setKeyListener(DigitsKeyListener.getInstance("0123456789.,"));
    }

    private int fractionDigits() {
        int digits = currency != null ? currency.getDefaultFractionDigits() : 2;
        return digits < 0 ? 2 : digits;
    }

    private char decimalSeparator() {
        return DecimalFormatSymbols.getInstance(locale).getDecimalSeparator();
    }

    /** The amount typed, zero when empty or unreadable. */
    public BigDecimal getValue() {
        CharSequence text = getText();
        if (text == null) return BigDecimal.ZERO;
        StringBuilder number = new StringBuilder();
        boolean separatorSeen = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                number.append(c);
            } else if ((c == '.' || c == ',' || c == decimalSeparator()) && !separatorSeen) {
                separatorSeen = true;
                number.append('.');
            }
        }
        if (number.length() == 0 || ".".contentEquals(number)) return BigDecimal.ZERO;
        return new BigDecimal(number.toString());
    }

    /** Shows the amount with the currency's fraction digits. */
    public void setValue(BigDecimal value) {
        if (value == null) {
            setText("");
            return;
        }
        DecimalFormat format = new DecimalFormat();
        format.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(locale));
        format.setGroupingUsed(false);
        format.setMinimumFractionDigits(fractionDigits());
        format.setMaximumFractionDigits(fractionDigits());
        format.setRoundingMode(RoundingMode.HALF_UP);
        setText(format.format(value));
    }

    public Currency getCurrency() {
        return currency;
    }

    /** Changes the currency and shows the current amount with its fraction digits. */
    public void setCurrency(Currency currency) {
        BigDecimal value = getValue();
        boolean empty = getText() == null || getText().length() == 0;
        this.currency = currency;
        if (!empty) setValue(value);
    }

    public Locale getLocale() {
        return locale;
    }

    /** Changes the locale (decimal separator) and shows the current amount in it. */
    public void setLocale(Locale locale) {
        BigDecimal value = getValue();
        boolean empty = getText() == null || getText().length() == 0;
        this.locale = locale;
        if (!empty) setValue(value);
    }
}
