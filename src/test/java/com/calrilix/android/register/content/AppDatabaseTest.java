/*
 * Checks the Room DAOs against an in-memory Robolectric run. InstantTasks makes writes and
 * LiveData updates happen before the next line, and it hands each test a new database. Each test
 * writes rows through one DAO and reads them back through the same DAO. The tests cover scanned
 * products, product templates and their de-duplication, filled forms seen through LiveData,
 * replacing the validation settings, and a parcel round trip of an older barcode pattern.
 */
package com.calrilix.android.register.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import androidx.lifecycle.LiveData;


import com.calrilix.android.register.InstantTasks;
import com.calrilix.android.register.model.CalrilixForm;
import com.calrilix.android.register.model.ProductTemplate;
import com.calrilix.android.register.model.RegexValueOld;
import com.calrilix.android.register.model.ScannedProduct;
import com.calrilix.android.register.model.rest.ValidationSettings;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Rule
    public InstantTasks instantTasks = new InstantTasks();

    /**
     * Built when the test instance is created; JUnit makes a new instance per test, and the rule's
     * cleanup lets each one get a new database.
     */
    private final AppDatabase db = AppDatabase.get(RuntimeEnvironment.getApplication());

    @Test
    public void scannedProductsAreStoredAndDeletedById() {
        db.scannedProductDao().insertScannedProduct(new ScannedProduct("1234567", "SN1", "Heater", "42", "Heaters", "7", "9"));
        // A null last argument checks that a missing report id is accepted.
        db.scannedProductDao().insertScannedProduct(new ScannedProduct("7654321", "SN2", "Cooler", "43", "Coolers", "8", null));

        List<ScannedProduct> products = db.scannedProductDao().getScannedProducts();
        assertEquals(2, products.size());
        assertEquals("SN1", products.get(0).getSerialNumber());
        // The report id is the constructor's last argument.
        assertEquals("9", products.get(0).getCommReportID());

        // Deletes by both row id and product number; only the second product should be left.
        db.scannedProductDao().deleteScannedProduct(products.get(0).getId(), "1234567");
        assertEquals("SN2", db.scannedProductDao().getScannedProducts().get(0).getSerialNumber());
    }

    @Test
    public void productTemplatesAreStoredAndCleared() {
        db.productDao().insertTemplate(new ProductTemplate("9012345", "42", "Heater", "Heaters", "7", "1234567", null));

        List<ProductTemplate> templates = db.productDao().getAllTemplates();
        assertEquals(1, templates.size());
        assertEquals("Heater", templates.get(0).productname);

        db.productDao().clearAllTemplates();
        assertTrue(db.productDao().getAllTemplates().isEmpty());
    }

    @Test
    public void aFilledFormIsReadBackAndShownByTheLiveData() {
        LiveData<List<CalrilixForm>> live = db.calrilixFormDao().getAllFormsLiveData();
        List<List<CalrilixForm>> seen = new ArrayList<>();
        // observeForever needs no lifecycle owner; each value the LiveData emits is collected in
        // seen.
        live.observeForever(seen::add);

        db.calrilixFormDao().insertForm(new CalrilixForm(1, "io-1", "f1", "Commissioning", 3, "https://forms/1", true, "/files/form.pdf"));

        List<CalrilixForm> forms = db.calrilixFormDao().getAllForms();
        assertEquals(1, forms.size());
        assertTrue(forms.get(0).isFilled());
        assertEquals("/files/form.pdf", forms.get(0).getUri());
        // The last emitted list reflects the insert at once, because InstantTasks runs the update
        // synchronously.
        assertEquals("Commissioning", seen.get(seen.size() - 1).get(0).getName());
    }

    @Test
    public void deleteDuplicatesKeepsOneTemplateOfEachProductWithTheLowestNumber() {
        // A has two numbers, C an exact duplicate, D a null number. The expected result keeps A3
        // over A5, a single C7, and keeps D with its null.
        String[][] rows = {{"A", "3"}, {"A", "5"}, {"B", "5"}, {"C", "7"}, {"C", "7"}, {"D", null}};
        for (String[] row : rows) {
            db.productDao().insertTemplate(new ProductTemplate("9012345", row[0], "Heater", "Heaters", "7", row[1], null));
        }
        db.productDao().deleteDuplicates();

        List<String> left = new ArrayList<>();
        for (ProductTemplate template : db.productDao().getAllTemplates()) {
            // The string concatenation turns a null number into "null", which gives "Dnull".
            left.add(template.productid + template.productnumber);
        }
        assertEquals(List.of("A3", "B5", "C7", "Dnull"), left);
    }

    @Test
    public void validationSettingsSavedAtASecondSignInReplaceTheFirst() {
        ValidationSettings first = new ValidationSettings();
        first.id = 1;
        first.registrationCustomerName = "Required";
        db.validationSettingsDao().insertSettings(first);
        ValidationSettings second = new ValidationSettings();
        second.id = 1;
        // Same id as the first, so this insert should replace that row rather than add one.
        db.validationSettingsDao().insertSettings(second);

        ValidationSettings stored = db.validationSettingsDao().getSettings();
        // The stored row is the second one whole: its name is "Optional" rather than the first
        // row's "Required".
        assertEquals("Optional", stored.registrationCustomerName);
        assertFalse(stored.allCustomersFieldsAreNone());
    }

    @Test
    public void anOlderBarcodePatternComesBackFromAParcel() {
        RegexValueOld pattern = new RegexValueOld();
        pattern.string = "P\\.(\\w+)";
        pattern.description = "v2";
        pattern.results = "2";
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(pattern, 0);
        // Rewinds to the start of the parcel; without it, reading would begin after the written
        // data.
        parcel.setDataPosition(0);
        RegexValueOld copy = parcel.readParcelable(RegexValueOld.class.getClassLoader());
        assertEquals("P\\.(\\w+)", copy.string);
        assertEquals("v2", copy.description);
    }
}
