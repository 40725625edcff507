/*
 * Builds several unrelated models from one mutable holder whose twelve Object fields take a
 * different meaning for each construction path, recorded in type: 1 collects track data for
 * buildRequest, 2 holds request collaborators for requestSignals and requestParcel, 3 holds metric
 * objects for buildMetrics, and 4 holds session properties for buildSession. Path 5 converts XML
 * to JSON during construction, keeps it in result and returns it from toString. Each build method
 * casts the fields to the types its own path stored, so calling it on a builder made by another
 * path can fail with ClassCastException.
 */
package app.telemetry.encoders;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.internal.ads.b70;
import com.google.android.gms.internal.ads.g9_2;
import com.google.android.gms.internal.ads.jn0;
import com.google.android.gms.internal.ads.ku;
import com.google.android.gms.internal.ads.lt0;
import com.google.android.gms.internal.ads.qs;
import com.google.android.gms.internal.ads.qt0;
import com.google.android.gms.internal.ads.su0;
import com.google.android.gms.internal.ads.uj1;
import com.google.android.gms.internal.ads.v41;
import com.google.android.gms.internal.ads.wu0;
import com.google.android.gms.internal.ads.yu0;
import com.google.android.gms.internal.ads.zu0;

import app.parse.Metrics;
import app.parse.MetricsSnapshot;
import app.parse.ResolvedMeta;
import app.parse.SourceBuilder;
import app.parse.SourceSnapshot;
import app.parse.TrackDescriptor;
import app.parse.TrackExtras;
import app.parse.TrackInfo;
import app.parse.TrackMeta;
import app.parse.TrackMetaBuilder;
import app.parse.TrackSettings;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import app.session.AppInfo;
import app.session.DeviceInfo;
import app.session.OsInfo;
import app.session.SessionBase;
import app.session.SessionModel;
import app.session.UserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import app.dispatch.SignalDispatcher;
import app.consent.AppPreferences;
import app.futures.PendingResult;
import app.media.MediaSource;
import app.media.MediaSourceList;
import app.xml.XmlElement;

public final class ModelBuilder {
    /**
     * Records which construction path filled the fields; only toString reads it, to return the
     * parsed JSON for type 5.
     */
    public int type;

    /**
     * Generic slots whose meaning and runtime type depend on type; each constructor shows its own
     * mapping.
     */
    public Object source;
    public Object name;
    public Object identifier;
    public Object extra;

    public Object filters;
    public Object groups;
    public Object values;
    public Object info;
    public Object converters;
    public Object extras;
    public Object limits;
    public Object result;

    // Type 1 prepares the fields for buildRequest, type 3 those for buildMetrics.
    public ModelBuilder(int type) {
        this.type = type;
        // Any type other than 1 or 3 leaves every slot null.
        if (type != 1) {
            if (type != 3) {
                return;
            }
            // Each group of four slots gets its own objects: counters in source to extra,
            // zero-valued fixed values in filters to info, and locators in the rest, in the same
            // order buildMetrics reads them.
            this.source = new db.CounterMetric();
            this.name = new db.CounterMetric();
            this.identifier = new db.CounterMetric();
            this.extra = new db.CounterMetric();
            this.filters = new db.FixedMetricValue(0.0F);
            this.groups = new db.FixedMetricValue(0.0F);
            this.values = new db.FixedMetricValue(0.0F);
            this.info = new db.FixedMetricValue(0.0F);
            this.converters = new db.ServiceLocator();
            this.extras = new db.ServiceLocator();
            this.limits = new db.ServiceLocator();
            this.result = new db.ServiceLocator();
            return;
        }
        // These defaults let buildRequest run with nothing else set; source stays null, so no
        // descriptor is built until a Uri is supplied.
        this.filters = new TrackMetaBuilder();
        this.groups = new SourceBuilder();
        this.values = Collections.emptyList();
        this.info = MediaSourceList.EMPTY;
        this.result = new Metrics();
    }

    public ModelBuilder(zu0 type, ku id, ApplicationInfo cache, String sdkTrackingDetails, ArrayList applicationInfo, PackageInfo packageInfo, uj1 listener, zzj recordId, String requestId, SignalDispatcher dispatcher,
                         lt0 callback, b70 addenda) {
        // Stores the collaborators as given, with no null checks; requestSignals later uses
        // result, converters and source, and requestParcel also uses info.
        this.type = 2;
        this.source = type;
        this.extra = id;
        this.filters = cache;
        this.name = sdkTrackingDetails;
        this.groups = applicationInfo;
        this.values = packageInfo;
        this.info = listener;
        this.identifier = requestId;
        this.converters = dispatcher;
        this.extras = recordId;
        this.limits = callback;
        this.result = addenda;
    }

    /**
     * Turns an existing TrackInfo back into a type 1 builder; the meta's five values are copied
     * into a fresh TrackMetaBuilder, so edits go to the builder rather than the source meta
     * object.
     */
    public ModelBuilder(TrackInfo trackInfo) {
        this(1);
        TrackMeta source = trackInfo.meta;
        TrackMetaBuilder filters = new TrackMetaBuilder(0);

        filters.first = source.first;
        filters.second = source.second;
        filters.third = source.third;
        filters.fourth = source.fourth;
        filters.fifth = source.fifth;
        this.filters = filters;
        this.name = trackInfo.id;
        this.limits = trackInfo.settings;
        this.result = trackInfo.metrics.toBuilder();

        TrackExtras extra = trackInfo.extras;
        // Without extras the type 1 defaults for source, groups, values and info remain, so
        // buildRequest will produce no descriptor.
        if (extra != null) {
            this.extra = extra.extra;
            this.identifier = extra.identifier;
            this.source = extra.source;
            this.values = extra.values;
            this.info = extra.info;
            this.extras = extra.extras;
            SourceSnapshot sourceSnapshot = extra.snapshot;
            this.groups = sourceSnapshot != null ? sourceSnapshot.toBuilder() : new SourceBuilder();
            this.converters = null;
        }
    }

    public ModelBuilder(TrackInfo trackInfo, int variant) {
        this(trackInfo);
    }

    /**
     * Copies a SessionModel into the type 4 slots for editing; initial must really be a
     * SessionModel or the cast fails, and buildSession maps the slots back in the same order.
     */
    public ModelBuilder(SessionBase initial) {
        this.type = 4;

        SessionModel session = (SessionModel) initial;
        this.name = session.generator;
        this.identifier = session.identifier;
        this.extra = session.secondaryIdentifier;
        this.filters = session.startedAt;
        this.groups = session.endedAt;
        this.values = session.crashed;
        this.info = session.app;
        this.converters = session.device;
        this.extras = session.os;
        this.limits = session.user;
        this.result = session.events;
        this.source = session.generatorType;
    }

    public ModelBuilder(SessionBase initial, int variant) {
        this(initial);
    }

    /**
     * Reads the XML source and keeps the JSON in result. The option fields steer conversion by
     * path: filters holds paths forced into arrays, groups regex patterns with the same effect,
     * values attribute renames, info names for text content, converters value classes, extras
     * skipped attribute paths and limits skipped element paths.
     */
    public ModelBuilder(qs options) {
        this.type = 5;
        this.name = "   ";
        this.groups = new HashSet<>();
        this.extras = new HashSet<>();
        new HashSet<>();
        this.source = (StringReader) options.a;
        this.extra = (InputStream) options.b;
        this.identifier = (String) options.c;
        this.filters = (HashSet) options.d;
        this.groups = (HashSet) options.e;
        this.values = (HashMap) options.f;
        this.info = (HashMap) options.g;
        this.converters = (HashMap) options.h;
        this.extras = (HashSet) options.i;
        this.limits = (HashSet) options.j;
        JSONObject json;
        try {
            // The root has an empty path, so a top-level element a gets path /a and its child b
            // gets /a/b; every option lookup uses these paths.
            XmlElement root = new XmlElement("", "xml");
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(false);
            XmlPullParser parser = factory.newPullParser();
            setParserInput(parser);
            for (int eventType = parser.getEventType(); eventType != 0; eventType = parser.next()) {
            }
            parseChildren(root, parser);
            // Only a reader source is closed here.
            Object reader = this.source;
            if (((StringReader) reader) != null) {
                ((StringReader) reader).close();
            }
            json = xmlToJson(root);
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
            json = null;
        }
        this.result = json;
    }

    public ModelBuilder(qs options, int variant) {
        this(options);
    }

    /**
     * Assembles a TrackInfo from the type 1 slots: a descriptor only when a Uri source is set, the
     * name defaulting to empty, meta and metrics turned into resolved and snapshot forms, and
     * settings defaulting to TrackSettings.EMPTY.
     */
    public final TrackInfo buildRequest() {
        SourceBuilder sourceBuilder = (SourceBuilder) this.groups;
        // Passes AppPreferences.require the condition that a secondary value is present only
        // together with a primary one.
        AppPreferences.require(sourceBuilder.secondary == null || sourceBuilder.primary != null);
        Uri source = (Uri) this.source;
        SourceSnapshot sourceSnapshot = null;
        TrackDescriptor descriptor;
        if (source != null) {
            String identifier = (String) this.identifier;
            SourceBuilder groups = (SourceBuilder) this.groups;
            // A snapshot is made only when primary is set; otherwise the descriptor carries null.
            if (groups.primary != null) {
                sourceSnapshot = new SourceSnapshot(groups);
            }
            android.support.v4.media.session.a_2.t(this.converters);
            descriptor = new TrackDescriptor(source, identifier, sourceSnapshot, (List) this.values, (String) this.extra, (MediaSource) this.info, this.extras);
        } else {
            descriptor = null;
        }
        Object defaultTrack = TrackInfo.DEFAULT;
        String name = (String) this.name;
        if (name == null) {
            name = "";
        }
        TrackMetaBuilder filters = (TrackMetaBuilder) this.filters;
        ResolvedMeta resolvedMeta = new ResolvedMeta(filters);
        Metrics metrics = (Metrics) this.result;
        long firstLong = metrics.firstLong;
        long secondLong = metrics.secondLong;
        long thirdLong = metrics.thirdLong;
        float firstFloat = metrics.firstFloat;
        float secondFloat = metrics.secondFloat;
        // The five metric values are read out as primitives into a MetricsSnapshot, so later
        // changes to the builder's Metrics do not reach the returned TrackInfo.
        MetricsSnapshot metricsSnapshot = new MetricsSnapshot(firstLong, secondLong, thirdLong, firstFloat, secondFloat);

        TrackSettings settings = (TrackSettings) this.limits;
        if (settings == null) {
            settings = TrackSettings.EMPTY;
        }
        return new TrackInfo(name, resolvedMeta, descriptor, metricsSnapshot, settings);
    }

    /**
     * Uses the type 2 slots: it invokes zza on result first, then has the dispatcher collect
     * signals into a fresh Bundle and wraps that pending value together with source and
     * yu0.SIGNALS.
     */
    public final su0 requestSignals() {
        ((b70) this.result).zza();
        yu0 signals = yu0.SIGNALS;
        Bundle bundle = new Bundle();
        v41 pending = ((SignalDispatcher) this.converters).collectSignals(bundle);
        zu0 signalSource = (zu0) this.source;
        return new jn0(signalSource, signals, null, wu0.d, Collections.emptyList(), pending).d();
    }

    /**
     * Runs requestSignals first, then passes its result and the pending value from info's zzb as
     * the two inputs for yu0.REQUEST_PARCEL, and chains a g9_2 built from this builder and those
     * signals.
     */
    public final su0 requestParcel() {
        su0 signals = requestSignals();
        yu0 requestParcel = yu0.REQUEST_PARCEL;
        PendingResult[] inputs = {signals, (PendingResult) ((uj1) this.info).zzb()};
        return ((zu0) this.source).a(requestParcel, inputs).d(new g9_2(this, signals, 3)).d();
    }

    @Override
    public final String toString() {
        // For type 5 this returns the JSON converted at construction; every other type falls back
        // to Object.toString.
        switch (this.type) {
            case 5: {
                JSONObject json = (JSONObject) this.result;
                return json != null ? json.toString() : null;
            }
            default:
                return super.toString();
        }
    }

    /**
     * Copies the twelve type 3 slots into a new MetricSet in declaration order; references are
     * assigned, so the builder and the set share the same instances.
     */
    public final db.MetricSet buildMetrics() {
        db.MetricSet metricSet = new db.MetricSet(0);
        metricSet.firstMetric = (qt0) this.source;
        metricSet.secondMetric = (qt0) this.name;
        metricSet.thirdMetric = (qt0) this.identifier;
        metricSet.fourthMetric = (qt0) this.extra;
        metricSet.firstValue = (db.MetricValue) this.filters;
        metricSet.secondValue = (db.MetricValue) this.groups;
        metricSet.thirdValue = (db.MetricValue) this.values;
        metricSet.fourthValue = (db.MetricValue) this.info;
        metricSet.firstLocator = (db.ServiceLocator) this.converters;
        metricSet.secondLocator = (db.ServiceLocator) this.extras;
        metricSet.thirdLocator = (db.ServiceLocator) this.limits;
        metricSet.fourthLocator = (db.ServiceLocator) this.result;
        return metricSet;
    }

    public static void finishMetrics(qt0 metric) {
        if (metric instanceof db.CounterMetric) {
            ((db.CounterMetric) metric).getClass();
        } else if (metric instanceof db.GaugeMetric) {
            ((db.GaugeMetric) metric).getClass();
        }
    }

    /**
     * Validates the type 4 slots before building a SessionModel: generator, identifier, startedAt,
     * crashed, app and generatorType are required, and the others may be null. All missing names
     * are gathered so one exception reports them together; for example, with name and identifier
     * null the message is Missing required properties: generator identifier.
     */
    public final SessionModel buildSession() {
        String missing = "";
        if (this.name == null) {
            missing = missing.concat(" generator");
        }
        if (this.identifier == null) {
            missing = missing.concat(" identifier");
        }
        if (this.filters == null) {
            missing = com.ironsource.adapters.ironsource.a_2.t(missing, " startedAt");
        }
        if (this.values == null) {
            missing = com.ironsource.adapters.ironsource.a_2.t(missing, " crashed");
        }
        if (this.info == null) {
            missing = com.ironsource.adapters.ironsource.a_2.t(missing, " app");
        }
        if (this.source == null) {
            missing = com.ironsource.adapters.ironsource.a_2.t(missing, " generatorType");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        // The casts assume the slot types set by the SessionModel path; a slot holding another
        // type fails here.
        return new SessionModel((String) this.name, (String) this.identifier, (String) this.extra, (Long) this.filters, (Long) this.groups, (Boolean) this.values, (AppInfo) this.info, (DeviceInfo) this.converters, (OsInfo) this.extras, (UserInfo) this.limits, (List) this.result, (Integer) this.source);
    }

    /**
     * Recursively turns an element into a JSONObject: its own text goes under the name info maps
     * its path to, or content, and its children are grouped by tag name. With no options set, a
     * root holding a with two b children containing 1 and 2 yields
     * {"a":{"b":[{"content":"1"},{"content":"2"}]}}.
     */
    public final JSONObject xmlToJson(XmlElement element) {
        JSONObject json = new JSONObject();
        if (element.text != null) {
            String path = element.path;
            String contentName = (String) ((HashMap) this.info).get(path);
            putTypedValue(path, json, contentName == null ? "content" : contentName, element.text);
        }
        try {
            // Group the children by tag name
            HashMap<String, ArrayList<XmlElement>> childrenByName = new HashMap<>();
            for (XmlElement child : (ArrayList<XmlElement>) element.children) {
                ArrayList<XmlElement> sameName = childrenByName.get(child.name);
                if (sameName == null) {
                    sameName = new ArrayList<>();
                    childrenByName.put(child.name, sameName);
                }
                sameName.add(child);
            }

            for (ArrayList<XmlElement> sameName : childrenByName.values()) {
                // A lone child becomes a nested object, or a typed value when it has no children,
                // unless its path is listed in filters or matches a pattern in groups.
                if (sameName.size() == 1) {
                    XmlElement child = sameName.get(0);
                    boolean contains = ((HashSet) this.filters).contains(child.path);
                    String childName = child.name;
                    if (!contains) {
                        Iterator patterns = ((HashSet) this.groups).iterator();
                        boolean matched = false;
                        while (true) {
                            if (patterns.hasNext()) {
                                if (((Pattern) patterns.next()).matcher(child.path).find()) {
                                    matched = true;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        if (!matched) {
                            if (child.children.size() > 0) {
                                json.put(childName, xmlToJson(child));
                            } else {
                                // A single leaf puts its text straight under the tag name, so b
                                // with text 1 gives "b":"1" rather than an object.
                                putTypedValue(child.path, json, childName, child.text);
                            }
                            continue;
                        }
                    }
                    // Forced or pattern-matched paths are always written as an array
                    JSONArray singleArray = new JSONArray();
                    singleArray.put(xmlToJson(child));
                    json.put(childName, singleArray);
                } else {
                    // Repeated tags always form an array of objects, even for leaves, so their
                    // text sits under the content key.
                    JSONArray array = new JSONArray();
                    Iterator children = sameName.iterator();
                    while (children.hasNext()) {
                        array.put(xmlToJson((XmlElement) children.next()));
                    }
                    json.put(sameName.get(0).name, array);
                }
            }
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes value under key, converted to the class that converters maps path to. Unmapped paths
     * store the text, or an empty string for null; unparsable or null numbers become 0; a Boolean
     * is true only for true in any letter case. For any other mapped class nothing is written.
     */
    public final void putTypedValue(String path, JSONObject json, String key, String value) {
        try {
            Class type = (Class) ((HashMap) this.converters).get(path);
            if (type == null) {
                json.put(key, value != null ? value : "");
            } else if (type == Integer.class) {
                try {
                    json.put(key, Integer.valueOf(Integer.parseInt(value)));
                } catch (NumberFormatException e) {
                    json.put(key, 0);
                }
            } else if (type == Long.class) {
                try {
                    json.put(key, Long.valueOf(Long.parseLong(value)));
                } catch (NumberFormatException e) {
                    json.put(key, 0L);
                }
            } else if (type == Double.class) {
                try {
                    json.put(key, Double.valueOf(Double.parseDouble(value)));
                } catch (NumberFormatException | NullPointerException e) {
                    json.put(key, 0.0d);
                }
            } else if (type == Boolean.class) {
                if (value == null) {
                    json.put(key, false);
                } else if (value.equalsIgnoreCase("true")) {
                    json.put(key, true);
                } else if (value.equalsIgnoreCase("false")) {
                    json.put(key, false);
                } else {
                    json.put(key, false);
                }
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Reads parser events until the parent's end tag or the end of the document, building the tree
     * depth-first. A start tag (event 2) becomes a child whose path extends the parent's, text (4)
     * is appended to the parent, and an end tag (3) or end of document (1) returns to the caller.
     * A read error prints its trace and ends this level.
     */
    public final void parseChildren(XmlElement parent, XmlPullParser parser) {
        while (true) {
            try {
                int next = parser.next();
                if (next == 2) {
                    String name = parser.getName();
                    StringBuilder pathBuilder = new StringBuilder(parent.path);
                    pathBuilder.append("/");
                    pathBuilder.append(name);
                    String path = pathBuilder.toString();
                    // An element whose path is in limits is still parsed below, so the parser
                    // stays in step, but it is not attached to the tree.
                    boolean contains = ((HashSet) this.limits).contains(path);
                    XmlElement child = new XmlElement(path, name);
                    if (!contains) {
                        parent.children.add(child);
                    }
                    int attributeCount = parser.getAttributeCount();
                    // Attributes become leaf children with the path elementPath/attrName, so an id
                    // attribute on a gives /a/id, unless extras lists that path; values may rename
                    // the attribute, which changes the JSON key while the path stays the same.
                    for (int i = 0; i < attributeCount; i++) {
                        String attributeName = parser.getAttributeName(i);
                        String attributeValue = parser.getAttributeValue(i);
                        StringBuilder attributePathBuilder = new StringBuilder(parent.path);
                        attributePathBuilder.append("/");
                        attributePathBuilder.append(child.name);
                        attributePathBuilder.append("/");
                        attributePathBuilder.append(attributeName);
                        String attributePath = attributePathBuilder.toString();
                        if (!((HashSet) this.extras).contains(attributePath)) {
                            String renamed = (String) ((HashMap) this.values).get(attributePath);
                            if (renamed != null) {
                                attributeName = renamed;
                            }
                            XmlElement attribute = new XmlElement(attributePath, attributeName);
                            attribute.addText(attributeValue);
                            child.children.add(attribute);
                        }
                    }
                    // The recursion consumes this element's content up to its end tag before the
                    // loop moves on to its siblings.
                    parseChildren(child, parser);
                } else if (next == 4) {
                    parent.addText(parser.getText());
                } else if (next == 3 || next == 1) {
                    return;
                } else {
                    Log.i("XmlToJson", "unknown xml eventType " + next);
                }
            } catch (XmlPullParserException | IOException | NullPointerException e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * A StringReader source takes precedence; otherwise the stream in extra is used, with the
     * encoding name in identifier. Failures are printed and not rethrown.
     */
    public final void setParserInput(XmlPullParser parser) {
        if (((StringReader) this.source) != null) {
            try {
                parser.setInput((StringReader) this.source);
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
        } else {
            try {
                parser.setInput((InputStream) this.extra, (String) this.identifier);
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
        }
    }
}
