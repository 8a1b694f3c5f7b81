package com.demo.aibici.utils;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.demo.aibici.utils.countdown.CountdownTextView;
import com.demo.aibici.utils.money.DecimalMath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The money sums that prices and totals rest on, and the pay-time countdown. */
@RunWith(RobolectricTestRunner.class)
public class MoneyAndCountdownTest {

    @Test
    public void sumsAndQuotientsAreExactDecimals() {
        assertEquals(0.3, DecimalMath.add(0.1, 0.2), 0);
        assertEquals(0.67, DecimalMath.divide(2, 3, 2), 0);
        assertEquals(4.35, DecimalMath.multiply(1.45, 3), 0);
    }

    @Test
    public void wholePricesDropTheirDecimalsUpToTenMillion() {
        assertEquals("12.5", DecimalMath.toIntegerIfWhole(12.5));
        assertEquals("12", DecimalMath.toIntegerIfWhole(12.0));
        assertEquals("10000000", DecimalMath.toIntegerIfWhole(1e7));
    }

    @Test(expected = ArithmeticException.class)
    public void divisionByZeroThrows() {
        DecimalMath.divide(1, 0, 2);
    }

    @Test
    public void countdownBorrowsFromMinutesAndHours() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        CountdownTextView countdown = new CountdownTextView(3600, view);
        assertEquals("0:59:59", countdown.tick());
        assertEquals("0:59:58", countdown.tick());
    }
}
