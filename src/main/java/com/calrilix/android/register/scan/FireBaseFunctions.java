package com.calrilix.android.register.scan;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.calrilix.android.register.documentation.FindDocumentation;
import com.calrilix.android.register.documentation.FindTemplateList;
import com.calrilix.android.register.documentation.applicationdocumentation.CalrilixApplicationListener;
import com.calrilix.android.register.documentation.applicationdocumentation.FindApplication;
import com.calrilix.android.register.model.ApplicationDocumentation;
import com.calrilix.android.register.model.CalrilixApplication;
import com.calrilix.android.register.model.ProductDocumentation;
import com.calrilix.android.register.model.ProductTemplate;
import com.calrilix.android.register.model.ProductTemplateFirebase;
import com.calrilix.android.register.model.charger.ChargerTestResult;
import com.calrilix.android.register.scan.inerfaces.FindApplicationListener;
import com.calrilix.android.register.scan.inerfaces.FindChargerTests;
import com.calrilix.android.register.scan.inerfaces.FindTemplateListener;

import java.util.ArrayList;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Look-ups in Firestore of product templates, product and application documentation, applications
 * and charger test results. Each ends in exactly one call of its listener (found, no result or
 * error), made on the main thread.
 * Collections: "templates" (ProductTemplateFirebase fields), "product_documentation"
 * (ProductDocumentation fields), "application_documentation" (ApplicationDocumentation fields, one
 * document per file of an application kit and culture), "transport_machines" (CalrilixApplication
 * fields) and "<type>/<serial number>/tests" (ChargerTestResult fields).
 */
public class FireBaseFunctions {

    private static final String TEMPLATES = "templates";
    private static final String PRODUCT_DOCUMENTATION = "product_documentation";
    private static final String APPLICATION_DOCUMENTATION = "application_documentation";
    private static final String TRANSPORT_MACHINES = "transport_machines";

    /**
     * Finds the template whose part number is the given one (without its index letter).
     */
    public static void findTemplateByProductNumber(String partNumber, FindTemplateListener listener) {
        find(collection(TEMPLATES).whereEqualTo("partNumber", partNumber), FireBaseFunctions::toTemplate,
                templates -> listener.onSucces(templates.get(0)), listener::noResult, listener::onError);
    }

    public static void findTemplateByProductId(String productId, FindTemplateListener listener) {
        find(collection(TEMPLATES).whereEqualTo("productID", productId), FireBaseFunctions::toTemplate,
                templates -> listener.onSucces(templates.get(0)), listener::noResult, listener::onError);
    }

    /**
     * Finds all product templates.
     */
    public static void findTemplateList(FindTemplateList listener) {
        find(collection(TEMPLATES), FireBaseFunctions::toTemplate, listener::onSucces, listener::noResult, listener::onError);
    }

    /**
     * Finds an application whose installation kit has the given part number (without its index
     * letter).
     */
    public static void findApplicationByKitNumber(String kitPartNumber, FindApplicationListener listener) {
        find(collection(APPLICATION_DOCUMENTATION).whereEqualTo("kitpartnumbernoindex", kitPartNumber).limit(1),
                document -> document.toObject(ApplicationDocumentation.class),
                applications -> listener.onSucces(applications.get(0)), listener::noResult, e -> listener.onError(e.getMessage()));
    }

    /**
     * Finds the documentation of a product.
     * @param key the product id, for all cultures, or "productId-cultureId", for one culture
     */
    public static void findDocumentation(String key, FindDocumentation listener) {
        find(documentation(key), document -> document.toObject(ProductDocumentation.class),
                listener::onSucces, listener::noResult, listener::onError);
    }

    /**
     * As findDocumentation, keeping only the documents open to the public (wsapppublicaccess "1").
     */
    public static void findDocumentationGuest(String key, FindDocumentation listener) {
        find(documentation(key).whereEqualTo("wsapppublicaccess", "1"), document -> document.toObject(ProductDocumentation.class),
                listener::onSucces, listener::noResult, listener::onError);
    }

    /**
     * Finds the vehicle (brand, model, engine, fuel, type approval) of an application.
     */
    public static void findTransportMachine(String applicationId, String tsProductId, CalrilixApplicationListener listener) {
        find(collection(TRANSPORT_MACHINES).whereEqualTo("ApplicationId", applicationId).whereEqualTo("TsProductId", tsProductId),
                document -> document.toObject(CalrilixApplication.class),
                listener::onSucces, listener::noResult, e -> listener.onError(e.getMessage()));
    }

    /**
     * Finds one row of an application, for a list of applications.
     */
    public static void findApplicationByApplicationId(String applicationId, String tsProductId, FindApplication listener) {
        findApplications(applications(applicationId, tsProductId).limit(1), listener);
    }

    /**
     * Finds the documents of an application in all cultures.
     */
    public static void findApplicationByApplicationIdNoLimit(String applicationId, String kitPartNumber, String tsProductId, FindApplication listener) {
        findApplications(applications(applicationId, tsProductId).whereEqualTo("kitpartnumber", kitPartNumber), listener);
    }

    /**
     * Finds the documents of an application in one culture.
     */
    public static void findApplicationDocumentsManual(String cultureId, String applicationId, String kitPartNumber, String tsProductId, FindApplication listener) {
        findApplications(applications(applicationId, tsProductId).whereEqualTo("kitpartnumber", kitPartNumber)
                .whereEqualTo("cultureid", cultureId), listener);
    }

    /**
     * Finds the documents of an installation kit in one culture, over all its applications.
     */
    public static void findApplicationDocumentsScan(String cultureId, String kitPartNumber, String tsProductId, FindApplication listener) {
        findApplications(collection(APPLICATION_DOCUMENTATION).whereEqualTo("kitpartnumber", kitPartNumber)
                .whereEqualTo("tsproductid", tsProductId).whereEqualTo("cultureid", cultureId), listener);
    }

    /**
     * Finds the test results of a device, e.g. findChargerTest("charger", serialNumber, ...).
     */
    public static void findChargerTest(String type, String serialNumber, FindChargerTests listener) {
        find(collection(type).document(serialNumber).collection("tests"), document -> document.toObject(ChargerTestResult.class),
                listener::onSucces, listener::noResult, listener::onError);
    }

    private static CollectionReference collection(String name) {
        return FirebaseFirestore.getInstance().collection(name);
    }

    private static Query documentation(String key) {
        int dash = key.lastIndexOf('-');
        if (dash < 0) {
            return collection(PRODUCT_DOCUMENTATION).whereEqualTo("tsproductid", key);
        }
        return collection(PRODUCT_DOCUMENTATION).whereEqualTo("tsproductid", key.substring(0, dash))
                .whereEqualTo("cultureid", key.substring(dash + 1));
    }

    private static Query applications(String applicationId, String tsProductId) {
        return collection(APPLICATION_DOCUMENTATION).whereEqualTo("applicationid", applicationId).whereEqualTo("tsproductid", tsProductId);
    }

    private static void findApplications(Query query, FindApplication listener) {
        find(query, document -> document.toObject(ApplicationDocumentation.class),
                listener::onSucces, listener::noResult, e -> listener.onError(e.getMessage()));
    }

    /**
     * Templates are stored with the field names of ProductTemplateFirebase.
     */
    private static ProductTemplate toTemplate(QueryDocumentSnapshot document) {
        ProductTemplateFirebase template = document.toObject(ProductTemplateFirebase.class);
        return new ProductTemplate(template.partNumber, template.productID, template.productName, template.ProductGroup,
                template.productGroupID, template.productNumber, template.Remark, template.commReportID,
                template.deeplinkScheme, template.deeplinkRoute, template.deeplinkFallbackAndroid, template.appnamePrompt);
    }

    private interface Found<T> {
        void onSucces(ArrayList<T> results);
    }

    private static <T> void find(Query query, Function<QueryDocumentSnapshot, T> map, Found<T> found,
                                 Runnable noResult, Consumer<Exception> error) {
        query.get().addOnCompleteListener(task -> {
            ArrayList<T> results = new ArrayList<>();
            try {
                for (QueryDocumentSnapshot document : task.getResult()) {
                    results.add(map.apply(document));
                }
            } catch (RuntimeException e) {
                error.accept(task.isSuccessful() ? e : task.getException());
                return;
            }
            if (results.isEmpty()) {
                noResult.run();
            } else {
                found.onSucces(results);
            }
        });
    }
}
