/*
 * Runs one of several unrelated background jobs behind a single Callable, picked by the kind field
 * set at construction. Kinds 0 to 3 talk to the billing service: a purchase-token request, a paged
 * owned-purchases query, a chunked product-details query and a purchase acknowledgement. Kind 4
 * hands a JSON request to a handler, kinds 5 and 6 work on the measurement host's trigger URIs,
 * and any other kind runs a Room query whose rows become MediaInfo objects. The three Object
 * fields carry differently typed inputs for each kind and are cast inside call(), so a task built
 * with mismatched types fails with ClassCastException only when it runs. Kinds 1 to 3 report
 * through a listener held in extra and return null, kind 0 returns the reply Bundle, and kind 5
 * always throws. The billing kinds read the service, context, version and flags from the
 * BillingClient in target, so those must be set before the task runs.
 */
package app.task;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import ads.AdManager;

import analytics.AppMetadata;
import analytics.ClientComponent;
import analytics.ComponentOwner;
import analytics.Logger;
import analytics.Measurement;
import analytics.MeasurementFlags;
import analytics.MeasurementService;
import analytics.MeasurementStore;
import analytics.SafeId;
import analytics.TriggerUri;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.measurement.y9_2;
import com.google.android.gms.internal.play_billing.a0_2;
import com.google.android.gms.internal.play_billing.f2_2;
import com.google.android.gms.internal.play_billing.g1_2;
import com.google.android.gms.internal.play_billing.i2_2;
import com.google.android.gms.internal.play_billing.k2_2;

import common.PurchasesResult;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import listeners.AcknowledgeListener;

import app.media.MediaDao;
import app.media.MediaInfo;

import messaging.JsonRequestHandler;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.room.util.DBUtil;

import com.google.android.gms.common.internal.Preconditions;

public final class QueryTask implements Callable {
    // Selects which operation call() performs.
    public final int kind;
    /**
     * What the operation works on, with a type that depends on kind: a BillingClient for kinds 0
     * to 3, a JsonRequestHandler for 4, an AppMetadata for 6 and a SupportSQLiteQuery for the
     * default query.
     */
    public final Object target;
    /**
     * Second input, also cast per kind: the SKU (0), the item type (1), product query params (2),
     * acknowledge params (3), the string passed to handle (4), the extras Bundle (6) or the
     * CancellationSignal for the default query.
     */
    public final Object argument;
    /**
     * Third input: the purchase token (0), the listener that receives the outcome (1 to 3), the
     * JSONObject for handle (4), the MeasurementService whose measurement host kinds 5 and 6 use,
     * or the MediaDao whose database runs the default query.
     */
    public final Object extra;

    /**
     * Stores the inputs unchanged; callers must pair them with kind as described on the fields,
     * since nothing is checked until call() casts them.
     */
    public QueryTask(Object target, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    /**
     * Takes extra first, then target and argument; for the same values the fields end up identical
     * to those set by the other constructor, so only the argument order differs.
     */
    public QueryTask(Object extra, Object target, Object argument, int kind, int arg) {
        this.kind = kind;
        this.extra = extra;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object call() throws RemoteException {
        switch (this.kind) {
            case 0: {
                // Fills a parcel from B1 with the int 3, the package name, the SKU, the purchase
                // token and a trailing null string, passes it to C1 with code 3, and returns the
                // Bundle read from the reply; this case has no catch, so any exception propagates
                // to the caller of call().
                BillingClient client = (BillingClient) this.target;
                String sku = (String) this.argument;
                String purchaseToken = (String) this.extra;
                g1_2 service = client.service;
                String packageName = client.context.getPackageName();
                a0_2 stub = (a0_2) service;
                Parcel parcel = stub.B1();
                parcel.writeInt(3);
                parcel.writeString(packageName);
                parcel.writeString(sku);
                parcel.writeString(purchaseToken);
                parcel.writeString(null);
                Parcel reply = stub.C1(parcel, 3);
                Bundle result = (Bundle) f2_2.a(reply, Bundle.CREATOR);
                // The reply is recycled only after the Bundle has been read out of it.
                reply.recycle();
                return result;
            }
            case 1: {
                BillingClient client = (BillingClient) this.target;
                String itemType = (String) this.argument;

                com.google.android.gms.internal.play_billing.q_2.d("BillingClient", "Querying owned items, item type: ".concat(String.valueOf(itemType)));
                ArrayList purchasesList = new ArrayList();
                // The four client flags are copied once; the bundle built from them below is
                // reused unchanged on every page request.
                boolean areSubscriptionsSupported = client.supportsExtraParams;
                boolean supportsApi19 = client.supportsApi19;
                boolean pendingPurchasesEnabled = client.enablePendingPurchases;
                boolean pendingSubscriptionsEnabled = client.enablePendingSubscriptions;
                String version = client.version;
                Bundle bundle = new Bundle();
                bundle.putString("playBillingLibraryVersion", version);
                // Each pending key is added only when both of its flags are on; for example,
                // supportsExtraParams true with enablePendingPurchases false leaves
                // enablePendingPurchases out of the bundle.
                if (areSubscriptionsSupported && pendingPurchasesEnabled) {
                    bundle.putBoolean("enablePendingPurchases", true);
                }
                if (supportsApi19 && pendingSubscriptionsEnabled) {
                    bundle.putBoolean("enablePendingPurchaseForSubscriptions", true);
                }
                // continueToken starts null so the first request asks for the first page; each
                // later request sends the token returned by the previous page.
                String continueToken = null;
                PurchasesResult purchasesResult;
                // Each pass fetches one page, and every exit from this labeled loop sets
                // purchasesResult: a failed request, an invalid bundle, a purchase that fails to
                // decode, or an empty continuation token.
                purchases:
                while (true) {
                    Bundle ownedItems;
                    try {
                        // With extra params the parcel starts with 19 or 9 depending on
                        // supportsApi19, carries the flags bundle, and goes to C1 with code 11;
                        // otherwise a shorter parcel starting with 3 and carrying no bundle goes
                        // to code 4.
                        if (client.supportsExtraParams) {
                            g1_2 service = client.service;
                            int apiVersion = true != client.supportsApi19 ? 9 : 19;
                            String packageName = client.context.getPackageName();
                            a0_2 stub = (a0_2) service;
                            Parcel parcel = stub.B1();
                            parcel.writeInt(apiVersion);
                            parcel.writeString(packageName);
                            parcel.writeString(itemType);
                            parcel.writeString(continueToken);
                            int i = f2_2.a;
                            parcel.writeInt(1);
                            bundle.writeToParcel(parcel, 0);
                            Parcel reply = stub.C1(parcel, 11);
                            ownedItems = (Bundle) f2_2.a(reply, Bundle.CREATOR);
                            reply.recycle();
                        } else {
                            g1_2 service = client.service;
                            String packageName = client.context.getPackageName();
                            a0_2 stub = (a0_2) service;
                            Parcel parcel = stub.B1();
                            parcel.writeInt(3);
                            parcel.writeString(packageName);
                            parcel.writeString(itemType);
                            parcel.writeString(continueToken);
                            Parcel reply = stub.C1(parcel, 4);
                            ownedItems = (Bundle) f2_2.a(reply, Bundle.CREATOR);
                            reply.recycle();
                        }
                    } catch (Exception e) {
                        com.google.android.gms.internal.play_billing.q_2.f("BillingClient", "Got exception trying to get purchasesm try to reconnect", e);
                        BillingResult reconnectResult = BillingResults.SERVICE_DISCONNECTED;
                        purchasesResult = new PurchasesResult(reconnectResult, null, 7, 0);
                        break;
                    }
                    // result stays INTERNAL_ERROR unless the bundle proves valid, meaning response
                    // code 0, all three list keys present and all three lists non-null; a nonzero
                    // code is carried through as the result instead.
                    BillingResult result = BillingResults.INTERNAL_ERROR;
                    boolean listsPresent = false;
                    if (ownedItems == null) {
                        com.google.android.gms.internal.play_billing.q_2.e("BillingClient", String.format("%s got null owned items list", "getPurchase()"));
                    } else {
                        int responseCode = com.google.android.gms.internal.play_billing.q_2.a(ownedItems, "BillingClient");
                        String message = com.google.android.gms.internal.play_billing.q_2.c(ownedItems, "BillingClient");
                        BillingResultBuilder newBuilder = BillingResult.newBuilder();
                        newBuilder.responseCode = responseCode;
                        newBuilder.debugMessage = message;
                        BillingResult newResult = newBuilder.build();
                        if (responseCode != 0) {
                            com.google.android.gms.internal.play_billing.q_2.e("BillingClient", String.format("%s failed. Response code: %s", "getPurchase()", responseCode));
                            result = newResult;
                        } else if (ownedItems.containsKey("INAPP_PURCHASE_ITEM_LIST") && ownedItems.containsKey("INAPP_PURCHASE_DATA_LIST") && ownedItems.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
                            ArrayList ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                            ArrayList purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                            ArrayList signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                            if (ownedSkus == null) {
                                com.google.android.gms.internal.play_billing.q_2.e("BillingClient", String.format("Bundle returned from %s contains null SKUs list.", "getPurchase()"));
                            } else if (purchaseDataList == null) {
                                com.google.android.gms.internal.play_billing.q_2.e("BillingClient", String.format("Bundle returned from %s contains null purchases list.", "getPurchase()"));
                            } else if (signatureList == null) {
                                com.google.android.gms.internal.play_billing.q_2.e("BillingClient", String.format("Bundle returned from %s contains null signatures list.", "getPurchase()"));
                            } else {
                                listsPresent = true;
                            }
                            if (listsPresent) {
                                result = BillingResults.OK;
                            }
                        } else {
                            com.google.android.gms.internal.play_billing.q_2.e("BillingClient", String.format("Bundle returned from %s doesn't contain required fields.", "getPurchase()"));
                        }
                    }
                    // Any result other than OK ends paging with a null purchase list.
                    if (result != BillingResults.OK) {
                        purchasesResult = new PurchasesResult(result, null, 7, 0);
                        break;
                    }
                    // The lists are read again because the earlier locals were scoped to the
                    // validation branch; at this point all three are known to be non-null.
                    ArrayList ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                    ArrayList purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                    // Entry i of the data, signature and SKU lists describes the same purchase, so
                    // they are read in step, with the data list's size driving the loop.
                    for (int i = 0; i < purchaseDataList.size(); i++) {
                        String purchaseData = (String) purchaseDataList.get(i);
                        String signature = (String) signatureList.get(i);
                        String sku = (String) ownedSkus.get(i);
                        com.google.android.gms.internal.play_billing.q_2.d("BillingClient", "Sku is owned: ".concat(String.valueOf(sku)));
                        Purchase purchase;
                        // A purchase whose JSON fails to parse ends the whole query with
                        // INTERNAL_ERROR and a null list, discarding every purchase already
                        // collected.
                        try {
                            purchase = new Purchase(purchaseData, signature);
                        } catch (JSONException e) {
                            com.google.android.gms.internal.play_billing.q_2.f("BillingClient", "Got an exception trying to decode the purchase!", e);
                            BillingResult errorResult = BillingResults.INTERNAL_ERROR;
                            PurchasesResult errorPurchasesResult = new PurchasesResult(errorResult, null, 7, 0);
                            purchasesResult = errorPurchasesResult;
                            break purchases;
                        }
                        // A purchase with an empty or null token is still added; this check only
                        // passes a message to q_2.e.
                        if (TextUtils.isEmpty(purchase.getPurchaseToken())) {
                            com.google.android.gms.internal.play_billing.q_2.e("BillingClient", "BUG: empty/null token!");
                        }
                        purchasesList.add(purchase);
                    }
                    // An absent or empty continuation token marks the last page; for example,
                    // pages of 3 and then 2 purchases end with one OK result holding all 5.
                    continueToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
                    com.google.android.gms.internal.play_billing.q_2.d("BillingClient", "Continuation token: ".concat(String.valueOf(continueToken)));
                    if (TextUtils.isEmpty(continueToken)) {
                        purchasesResult = new PurchasesResult(BillingResults.OK, purchasesList, 7, 0);
                        break;
                    }
                }
                // On every error exit the result has no list, and the listener still gets the
                // billing result with b_2.e in place of the list, so it is called exactly once on
                // every path.
                List purchasesList2 = (List) purchasesResult.purchases;
                if (purchasesList2 != null) {
                    ((PurchasesResponseListener) this.extra).onQueryPurchasesResponse((BillingResult) purchasesResult.billingResult, purchasesList2);
                } else {
                    PurchasesResponseListener purchasesResponseListener = (PurchasesResponseListener) this.extra;
                    BillingResult billingResult = (BillingResult) purchasesResult.billingResult;
                    i2_2 emptyPurchases = k2_2.b;
                    purchasesResponseListener.onQueryPurchasesResponse(billingResult, com.google.android.gms.internal.play_billing.b_2.e);
                }
                // The outcome goes only to the listener; the task itself returns null.
                return null;
            }
            case 2: {
                BillingClient client = (BillingClient) this.target;
                LanguageMarkers params = (LanguageMarkers) this.argument;
                AdManager listener = (AdManager) this.extra;
                client.getClass();
                // resultList collects ProductDetails across all chunks. responseCode and
                // debugMessage hold the latest outcome and start as success, so an empty product
                // list reports code 0 with an empty list.
                ArrayList resultList = new ArrayList();
                String sdkType = params.productType();
                List productList = params.productList;
                int numSkus = productList.size();
                int responseCode = 0;
                String debugMessage = "";
                chunks:
                for (int startIndex = 0; startIndex < numSkus; startIndex += 20) {
                    int endIndex = startIndex + 20;
                    if (endIndex > numSkus) {
                        endIndex = numSkus;
                    }
                    // Copying the subList detaches the chunk from productList, and only each
                    // item's productId goes into ITEM_ID_LIST.
                    ArrayList skuList = new ArrayList<>(productList.subList(startIndex, endIndex));
                    ArrayList<String> sku = new ArrayList<>();

                    for (int skuInsideSubList = 0; skuInsideSubList < skuList.size(); ++skuInsideSubList) {
                        sku.add(((ProductItem) skuList.get(skuInsideSubList)).productId);
                    }

                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("ITEM_ID_LIST", sku);
                    bundle.putString("playBillingLibraryVersion", client.version);
                    // enablePendingPurchaseForSubscriptions is added only when both supportsApi19
                    // and enablePendingSubscriptions are set.
                    boolean queryProductDetailsFlag = client.supportsApi19 && client.enablePendingSubscriptions;
                    Bundle response;

                    try {
                        g1_2 service = client.service;
                        String packageName = client.context.getPackageName();
                        int flagsInt = queryProductDetailsFlag ? 1 : 0;
                        String version = client.version;
                        Bundle productDetails = new Bundle();
                        productDetails.putString("playBillingLibraryVersion", version);
                        productDetails.putBoolean("enablePendingPurchases", true);
                        productDetails.putString("SKU_DETAILS_RESPONSE_FORMAT", "PRODUCT_DETAILS");
                        if (flagsInt != 0) {
                            productDetails.putBoolean("enablePendingPurchaseForSubscriptions", true);
                        }
                        ArrayList<String> skuOfferIdTokenList = new ArrayList<>();
                        ArrayList<String> skuSerializedDocidList = new ArrayList<>();
                        int skuListSize = skuList.size();
                        boolean hasOfferIdToken = false;

                        // Each product adds one entry to skuOfferIdTokenList, keeping that list
                        // aligned with the chunk. A product whose productType is first_party
                        // throws inside this try, so the catch below turns it into code 6 and
                        // stops all further chunks.
                        for (int k = 0; k < skuListSize; ++k) {
                            ProductItem productItem = (ProductItem) skuList.get(k);
                            skuOfferIdTokenList.add(null);
                            hasOfferIdToken |= !TextUtils.isEmpty(null);
                            if (productItem.productType.equals("first_party")) {
                                throw new NullPointerException("Serialized DocId is required for constructing ExtraParams to query ProductDetails for all first party products.");
                            }
                        }

                        if (hasOfferIdToken) {
                            productDetails.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", skuOfferIdTokenList);
                        }

                        if (!skuSerializedDocidList.isEmpty()) {
                            productDetails.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", skuSerializedDocidList);
                        }

                        // The request goes through v with 17, the package name, the product type,
                        // the ID bundle and the extra-params bundle, and the Bundle it returns is
                        // checked below.
                        response = ((a0_2) service).v(17, packageName, sdkType, bundle, productDetails);
                    } catch (Exception e) {
                        com.google.android.gms.internal.play_billing.q_2.f("BillingClient", "queryProductDetailsAsync got a remote exception (try to reconnect).", e);
                        debugMessage = "An internal error occurred.";
                        responseCode = 6;
                        break;
                    }

                    // A null response, like a null DETAILS_LIST further down, gives code 4 and
                    // ends the loop.
                    if (response == null) {
                        com.google.android.gms.internal.play_billing.q_2.e("BillingClient", "queryProductDetailsAsync got empty product details response.");
                        debugMessage = "Item is unavailable for purchase.";
                        responseCode = 4;
                        break;
                    }

                    // Without DETAILS_LIST, the code read from the bundle decides the outcome. A
                    // nonzero code is reported as it is, while code 0 with no details counts as an
                    // error and becomes 6, keeping the message read from the bundle.
                    if (!response.containsKey("DETAILS_LIST")) {
                        responseCode = com.google.android.gms.internal.play_billing.q_2.a(response, "BillingClient");
                        debugMessage = com.google.android.gms.internal.play_billing.q_2.c(response, "BillingClient");
                        if (responseCode != 0) {
                            com.google.android.gms.internal.play_billing.q_2.e("BillingClient", "getSkuDetails() failed for queryProductDetailsAsync. Response code: " + responseCode);
                            break;
                        }
                        com.google.android.gms.internal.play_billing.q_2.e("BillingClient", "getSkuDetails() returned a bundle with neither an error nor a product detail list for queryProductDetailsAsync.");
                        responseCode = 6;
                        break;
                    }

                    ArrayList<String> skuDetails = response.getStringArrayList("DETAILS_LIST");
                    if (skuDetails == null) {
                        com.google.android.gms.internal.play_billing.q_2.e("BillingClient", "queryProductDetailsAsync got null response list");
                        debugMessage = "Item is unavailable for purchase.";
                        responseCode = 4;
                        break;
                    }

                    // Each entry is a JSON string parsed into ProductDetails; one decode failure
                    // breaks out of the outer chunks loop with code 6, not just out of this inner
                    // loop.
                    for (int p = 0; p < skuDetails.size(); ++p) {

                        String product = skuDetails.get(p);
                        ProductDetails detailsResult;

                        try {
                            detailsResult = new ProductDetails(product);
                        } catch (JSONException e) {
                            com.google.android.gms.internal.play_billing.q_2.f("BillingClient", "Got a JSON exception trying to decode ProductDetails. \n Exception: ", e);
                            debugMessage = "Error trying to decode SkuDetails.";
                            responseCode = 6;
                            break chunks;
                        }
                        com.google.android.gms.internal.play_billing.q_2.d("BillingClient", "Got product details: ".concat(detailsResult.toString()));
                        resultList.add(detailsResult);

                    }
                    debugMessage = "";
                }

                // The listener gets exactly one call, carrying the final code and message with
                // whatever details were gathered, which can be a partial list on error.
                BillingResultBuilder productAttributesResponseBuilder = BillingResult.newBuilder();
                productAttributesResponseBuilder.responseCode = responseCode;
                productAttributesResponseBuilder.debugMessage = debugMessage;
                listener.notifyBillingResult(productAttributesResponseBuilder.build(), resultList);
                return null;
            }
            case 3: {
                BillingClient client = (BillingClient) this.target;
                com.android.billingclient.api.AcknowledgePurchaseParams ackPurchaseRequest = (com.android.billingclient.api.AcknowledgePurchaseParams) this.argument;
                AcknowledgeListener listener = (AcknowledgeListener) this.extra;
                client.getClass();
                Bundle resultBundle;
                // The acknowledgement parcel holds 9, the package name, the purchase token and a
                // bundle with the library version, and goes to C1 with code 902.
                try {
                    g1_2 service = client.service;
                    String packageName = client.context.getPackageName();
                    String purchaseToken = ackPurchaseRequest.getPurchaseToken();
                    String version = client.version;
                    Bundle bundle = new Bundle();
                    bundle.putString("playBillingLibraryVersion", version);
                    a0_2 stub = (a0_2) service;
                    Parcel parcel = stub.B1();
                    parcel.writeInt(9);
                    parcel.writeString(packageName);
                    parcel.writeString(purchaseToken);
                    int i = f2_2.a;
                    parcel.writeInt(1);
                    bundle.writeToParcel(parcel, 0);
                    Parcel reply = stub.C1(parcel, 902);
                    resultBundle = (Bundle) f2_2.a(reply, Bundle.CREATOR);
                    reply.recycle();
                } catch (Exception e) {
                    com.google.android.gms.internal.play_billing.q_2.f("BillingClient", "Error acknowledge purchase!", e);
                    listener.onAcknowledgePurchaseResponse(BillingResults.SERVICE_DISCONNECTED);
                    return null;
                }

                // Otherwise the int from q_2.a and the string from q_2.c of the reply become
                // responseCode and debugMessage, and the result goes to the listener unchanged,
                // whether it is a success or not.
                int responseCode = com.google.android.gms.internal.play_billing.q_2.a(resultBundle, "BillingClient");
                String message = com.google.android.gms.internal.play_billing.q_2.c(resultBundle, "BillingClient");
                BillingResultBuilder newBuilder = BillingResult.newBuilder();
                newBuilder.responseCode = responseCode;
                newBuilder.debugMessage = message;
                listener.onAcknowledgePurchaseResponse(newBuilder.build());
                return null;
            }
            case 4: {
                // Passes argument and extra to the handler and returns whatever handle returns.
                return ((JsonRequestHandler) this.target).handle((String) this.argument, (JSONObject) this.extra);
            }
            case 5: {
                // Prepares the measurement host and checks that its client component is
                // initialized and running on its worker thread, then always throws
                // IllegalStateException, so this kind never returns a value.
                MeasurementService store = (MeasurementService) this.extra;
                Measurement host = store.measurement;
                host.prepare();
                ClientComponent component = host.clientComponent;
                Measurement.checkInitialized(component);
                component.checkOnWorkerThread();
                ComponentOwner owner = (ComponentOwner) component.owner;
                owner.getClass();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 6: {
                // Returns the stored trigger URIs for the request's appId, after optionally
                // pruning old ones. The scheduler's worker-thread check runs before any database
                // work.
                MeasurementService store = (MeasurementService) this.extra;
                Measurement host = store.measurement;
                host.prepare();
                AppMetadata request = (AppMetadata) this.target;
                Bundle extras = (Bundle) this.argument;
                host.scheduler().checkOnWorkerThread();
                y9_2.a();
                // When the TRIGGER_URIS flag is off for this app, or appId is null, a new empty
                // list is returned without touching the database.
                if (host.config().isEnabled(request.appId, MeasurementFlags.TRIGGER_URIS)) {
                    String appId = request.appId;
                    if (appId == null) {
                        return new ArrayList();
                    }
                    // Pruning treats uriSources and uriTimestamps as parallel arrays: pair i
                    // deletes this app's rows whose source is uriSources[i] and whose
                    // timestamp_millis is at or below uriTimestamps[i]. For sources {1, 2} and
                    // timestamps {100, 200}, rows of source 1 up to 100 and of source 2 up to 200
                    // are removed.
                    if (extras != null) {
                        int[] uriSources = extras.getIntArray("uriSources");
                        long[] uriTimestamps = extras.getLongArray("uriTimestamps");
                        // A null uriSources skips pruning silently. A null or differently sized
                        // timestamp array is reported through the host logger and also skips
                        // pruning, but the query below still runs.
                        if (uriSources != null) {
                            if (uriTimestamps != null && uriTimestamps.length == uriSources.length) {
                                for (int i = 0; i < uriSources.length; i++) {
                                    MeasurementStore database = host.database;
                                    Measurement.checkInitialized(database);
                                    int source = uriSources[i];
                                    long timestamp = uriTimestamps[i];
                                    Preconditions.checkNotEmpty(appId);
                                    database.checkOnWorkerThread();
                                    database.checkReady();
                                    // A SQLite failure on one pair is logged and the loop moves
                                    // on, so one bad delete stops neither the other pairs nor the
                                    // query.
                                    try {
                                        int deleted = database.getDatabase().delete("trigger_uris",
                                                "app_id=? and source=? and timestamp_millis<=?",
                                                new String[]{appId, String.valueOf(source), String.valueOf(timestamp)});
                                        database.logger().verbose.log(appId, "Pruned " + deleted + " trigger URIs. appId, source, timestamp", source, timestamp);
                                    } catch (SQLiteException e) {
                                        Logger logger = database.logger();
                                        SafeId safeId = Logger.safeId(appId);
                                        logger.error.log(safeId, "Error pruning trigger URIs. appId", e);
                                    }
                                }
                            } else {
                                host.logger().error.log("Uri sources and timestamps do not match");
                            }
                        }
                    }
                    // Preconditions.checkNotEmpty rejects an empty appId before the read; a null
                    // appId has already returned above.
                    MeasurementStore database = host.database;
                    Measurement.checkInitialized(database);
                    Preconditions.checkNotEmpty(appId);
                    database.checkOnWorkerThread();
                    database.checkReady();
                    ArrayList arrayList = new ArrayList();
                    Cursor cursor = null;
                    try {
                        // Rows come back in rowid order with trigger_uri, timestamp_millis and
                        // source at indexes 0, 1 and 2, which the getters below rely on.
                        cursor = database.getDatabase().query("trigger_uris", new String[]{"trigger_uri", "timestamp_millis", "source"}, "app_id=?", new String[]{appId}, null, null, "rowid", null);
                        if (cursor.moveToFirst()) {
                            do {
                                String string = cursor.getString(0);
                                // A null trigger_uri is stored as an empty string, so each
                                // TriggerUri gets a non-null URI.
                                if (string == null) {
                                    string = "";
                                }
                                arrayList.add(new TriggerUri(cursor.getInt(2), cursor.getLong(1), string));
                            } while (cursor.moveToNext());
                        }
                        return arrayList;
                    } catch (SQLiteException e) {
                        database.logger().error.log(Logger.safeId(appId), "Error querying trigger uris. appId", e);
                        List emptyList = Collections.emptyList();
                        return emptyList;
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else {
                    return new ArrayList();
                }
            }
        }
        // Runs the Room query held in target on the DAO's database, passing the CancellationSignal
        // from argument, and maps each row to a MediaInfo.
        MediaDao mediaDao = (MediaDao) this.extra;
        SupportSQLiteQuery request = (SupportSQLiteQuery) this.target;
        CancellationSignal cancellationSignal = (CancellationSignal) this.argument;
        RoomDatabase database = (RoomDatabase) mediaDao.database;
        Cursor cursor = DBUtil.query(database, request, false, cancellationSignal);
        try {
            // Column positions are looked up by name through e_2.k once, before the loop, and the
            // same positions are reused for every row.
            int keyIndex = com.bumptech.glide.e_2.k(cursor, "key");
            int authorIndex = com.bumptech.glide.e_2.k(cursor, "author");
            int authorProfileUrlIndex = com.bumptech.glide.e_2.k(cursor, "authorProfileUrl");
            int captionIndex = com.bumptech.glide.e_2.k(cursor, "caption");
            int sourceIndex = com.bumptech.glide.e_2.k(cursor, "source");
            int videoUrlIndex = com.bumptech.glide.e_2.k(cursor, "videoUrl");
            int audioUrlIndex = com.bumptech.glide.e_2.k(cursor, "audioUrl");
            int typeIndex = com.bumptech.glide.e_2.k(cursor, "type");
            int qualityLabelIndex = com.bumptech.glide.e_2.k(cursor, "qualityLabel");
            int resolutionLabelIndex = com.bumptech.glide.e_2.k(cursor, "resolutionLabel");
            int thumbnailIndex = com.bumptech.glide.e_2.k(cursor, "thumbnail");
            int durationIndex = com.bumptech.glide.e_2.k(cursor, "duration");
            int timestampIndex = com.bumptech.glide.e_2.k(cursor, "timestamp");
            int totalLengthIndex = com.bumptech.glide.e_2.k(cursor, "totalLength");
            int endCauseIndex = com.bumptech.glide.e_2.k(cursor, "endCause");
            int fileNameIndex = com.bumptech.glide.e_2.k(cursor, "fileName");
            int mediaSourceFromIndex = com.bumptech.glide.e_2.k(cursor, "mediaSourceFrom");
            int localUriIndex = com.bumptech.glide.e_2.k(cursor, "localUri");
            // The list is presized to the row count. moveToNext from the cursor's starting
            // position visits each row once, so an empty result yields an empty list.
            ArrayList mediaList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String keyValue;
                // Each text column is checked with isNull first and set to null for a SQL NULL.
                if (cursor.isNull(keyIndex)) {
                    keyValue = null;
                } else {
                    keyValue = cursor.getString(keyIndex);
                }
                String authorValue;
                if (cursor.isNull(authorIndex)) {
                    authorValue = null;
                } else {
                    authorValue = cursor.getString(authorIndex);
                }
                String authorProfileUrlValue;
                if (cursor.isNull(authorProfileUrlIndex)) {
                    authorProfileUrlValue = null;
                } else {
                    authorProfileUrlValue = cursor.getString(authorProfileUrlIndex);
                }
                String captionValue;
                if (cursor.isNull(captionIndex)) {
                    captionValue = null;
                } else {
                    captionValue = cursor.getString(captionIndex);
                }
                String sourceValue;
                if (cursor.isNull(sourceIndex)) {
                    sourceValue = null;
                } else {
                    sourceValue = cursor.getString(sourceIndex);
                }
                String videoUrlValue;
                if (cursor.isNull(videoUrlIndex)) {
                    videoUrlValue = null;
                } else {
                    videoUrlValue = cursor.getString(videoUrlIndex);
                }
                String audioUrlValue;
                if (cursor.isNull(audioUrlIndex)) {
                    audioUrlValue = null;
                } else {
                    audioUrlValue = cursor.getString(audioUrlIndex);
                }
                String typeValue;
                if (cursor.isNull(typeIndex)) {
                    typeValue = null;
                } else {
                    typeValue = cursor.getString(typeIndex);
                }
                String qualityLabelValue;
                if (cursor.isNull(qualityLabelIndex)) {
                    qualityLabelValue = null;
                } else {
                    qualityLabelValue = cursor.getString(qualityLabelIndex);
                }
                String resolutionLabelValue;
                if (cursor.isNull(resolutionLabelIndex)) {
                    resolutionLabelValue = null;
                } else {
                    resolutionLabelValue = cursor.getString(resolutionLabelIndex);
                }
                String thumbnailValue;
                if (cursor.isNull(thumbnailIndex)) {
                    thumbnailValue = null;
                } else {
                    thumbnailValue = cursor.getString(thumbnailIndex);
                }
                // The numeric columns duration, timestamp, totalLength and endCause are read
                // without a null check.
                long durationValue = cursor.getLong(durationIndex);
                long timestampValue = cursor.getLong(timestampIndex);
                long totalLengthValue = cursor.getLong(totalLengthIndex);
                int endCauseValue = cursor.getInt(endCauseIndex);
                String fileNameValue;
                if (cursor.isNull(fileNameIndex)) {
                    fileNameValue = null;
                } else {
                    fileNameValue = cursor.getString(fileNameIndex);
                }
                String mediaSourceFromValue;
                if (cursor.isNull(mediaSourceFromIndex)) {
                    mediaSourceFromValue = null;
                } else {
                    mediaSourceFromValue = cursor.getString(mediaSourceFromIndex);
                }
                String localUriValue;
                if (cursor.isNull(localUriIndex)) {
                    localUriValue = null;
                } else {
                    localUriValue = cursor.getString(localUriIndex);
                }
                // The constructor takes the values in the order shown, and several neighbours
                // share a type, so swapping two of them here would compile and silently mix up
                // fields.
                MediaInfo media = new MediaInfo(
                        keyValue, authorValue, authorProfileUrlValue, captionValue, sourceValue,
                        videoUrlValue, audioUrlValue, typeValue, qualityLabelValue, resolutionLabelValue,
                        thumbnailValue, durationValue, timestampValue, totalLengthValue, endCauseValue,
                        fileNameValue, mediaSourceFromValue, localUriValue
                );
                mediaList.add(media);
            }
            return mediaList;
        } finally {
            cursor.close();
        }
    }
}
