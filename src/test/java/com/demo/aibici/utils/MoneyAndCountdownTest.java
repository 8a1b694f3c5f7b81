/*
 * Robolectric tests check that DecimalMath gives exact decimal results, that CountdownTextView
 * ticks down from a count of seconds, that UserDao reads the last signed-in user after a version 1
 * database is upgraded, and that PictureUtil behaves on unreadable pictures. The database test
 * first closes the DbManager instance so the next open uses the file it writes by hand. The
 * picture tests switch off the shadow's lenient decoding so that bytes holding no image give no
 * bitmap.
 */
package com.demo.aibici.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.demo.aibici.utils.countdown.CountdownTextView;
import com.demo.aibici.utils.db.DbManager;
import com.demo.aibici.utils.db.UserDao;
import com.demo.aibici.utils.image.PictureUtil;
import com.demo.aibici.utils.money.DecimalMath;
import com.demo.aibici.utils.storage.FileDirs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/** The money sums that prices and totals rest on, the pay-time countdown, the saved user's database, and the picture helpers. */
@RunWith(RobolectricTestRunner.class)
public class MoneyAndCountdownTest {

    @Test
    public void sumsAndQuotientsAreExactDecimals() {
        // A delta of 0 demands exact equality, and plain double addition of 0.1 and 0.2 gives
        // 0.30000000000000004, so this passes only if add works in decimal.
        assertEquals(0.3, DecimalMath.add(0.1, 0.2), 0);
        // The third argument is the scale: 2 divided by 3 is 0.666…, kept to two places and
        // rounded up to 0.67.
        assertEquals(0.67, DecimalMath.divide(2, 3, 2), 0);
        assertEquals(4.35, DecimalMath.multiply(1.45, 3), 0);
    }

    @Test
    public void wholePricesDropTheirDecimalsUpToTenMillion() {
        assertEquals("12.5", DecimalMath.toIntegerIfWhole(12.5));
        assertEquals("12", DecimalMath.toIntegerIfWhole(12.0));
        // Double.toString would print 1e7 as "1.0E7", so this checks that whole values at this
        // size still come out as plain digits.
        assertEquals("10000000", DecimalMath.toIntegerIfWhole(1e7));
    }

    @Test(expected = ArithmeticException.class)
    public void divisionByZeroThrows() {
        // Plain double division by zero would give infinity, while this division must throw
        // instead.
        DecimalMath.divide(1, 0, 2);
    }

    @Test
    public void countdownBorrowsFromMinutesAndHours() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // 3600 seconds is one hour, so the first tick borrows from the hour and the minutes to
        // give 0:59:59.
        CountdownTextView countdown = new CountdownTextView(3600, view);
        assertEquals("0:59:59", countdown.tick());
        assertEquals("0:59:58", countdown.tick());
    }

    @Test
    public void aVersionOneDatabaseUpgradesAndKeepsTheSignedInUser() {
        Context app = RuntimeEnvironment.getApplication();
        // Closing the shared instance drops any connection it holds, so UserDao reopens the file
        // that is written below.
        DbManager.getInstance().close();
        // version 1: USER only, without the columns that versions 3 to 6 add
        SQLiteDatabase v1 = app.openOrCreateDatabase("AiBiCi", Context.MODE_PRIVATE, null);
        v1.execSQL("CREATE TABLE USER (user_key TEXT, user_name TEXT, user_fullname TEXT, user_nickname TEXT,"
                + " user_cardid TEXT, user_pic TEXT, user_age TEXT, user_sex INTEGER, user_birthday TEXT,"
                + " user_phone TEXT, user_email TEXT, user_money TEXT, user_assetsInfo TEXT, user_currentJob TEXT,"
                + " user_isLegalPerson INTEGER, user_isStockHolder INTEGER, user_lastLogin INTEGER, user_timeLogin TEXT,"
                + " user_tempInt1 INTEGER, user_tempStr1 TEXT, user_tempStr2 TEXT, user_tempInt2 INTEGER,"
                + " user_tempStr3 TEXT, user_id TEXT PRIMARY KEY);");
        v1.execSQL("INSERT INTO USER (user_id, user_phone, user_lastLogin) VALUES ('u1', '13900001299', 1)");
        // The stored version of 1 makes the app's next open run every upgrade step from version 1.
        v1.setVersion(1);
        v1.close();

        // The row inserted with user_lastLogin 1 must survive the upgrade and come back as the
        // last login.
        assertEquals("13900001299", new UserDao(app).getLastLoginUser().getmStrUserPhone());
    }

    @Test
    public void aPictureThatCannotBeReadEncodesToNothing() {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: no picture from a file that holds none
        assertEquals("", PictureUtil.encodeBase64(new File(FileDirs.compressionDir, "missing.jpg").getPath()));
    }

    @Test
    public void aThumbnailIsMadeOnceItsPictureCanBeRead() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        FileDirs.compressionDir.mkdirs();
        FileDirs.tempDir.mkdirs();
        // The nanoTime suffix gives each run a new name, so no thumbnail left by an earlier run
        // can satisfy the check.
        File picture = new File(FileDirs.tempDir, "thumb" + System.nanoTime() + ".jpg");
        // first still being written: nothing a decoder can read
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The result is ignored here: a failed attempt on unreadable bytes must not stop the later
        // call from making the thumbnail.
        PictureUtil.getOrCreateSmallPicture(picture.getPath());
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Once the file holds a real JPEG, the returned path must point at a thumbnail with
        // content.
        assertTrue(new File(PictureUtil.getOrCreateSmallPicture(picture.getPath())).length() > 0);
    }
}
