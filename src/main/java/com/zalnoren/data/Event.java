/*
 * Models one event for the app: static parsers build it from JSON, and it travels between Android
 * components as a Parcelable. getApplicationEvents turns a response's "List" array into events
 * through getApplicationEvent, which fills the fields that FavoriteEvent also has. getEvent reuses
 * that result and adds the detail fields on top. writeToParcel and the Parcel constructor share
 * one fixed field order, and CREATOR rebuilds an Event from that stream. redirectUrl picks an
 * external address from the parsed websites.
 */
package com.zalnoren.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnoren.utilities.ListArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both this class and FavoriteEvent override the same id, name, date, location and app id
 * accessors, and both parsers return their results as BaseEntity lists.
 */
public class Event extends BaseEntity implements IEventRow {

    /**
     * Fields without private can be reached from other classes in com.zalnoren.data; the private
     * ones go through the accessors below.
     */
    int id;
    String name;
    String logo;
    String date;
    private String location;
    String timeZone;
    int gameDuration;
    private String website;
    private boolean showPools;
    private boolean showBrackets;
    private boolean showSchedule;
    /**
     * Starts as an empty list, so the Parcel constructor has a list to read into and getLinks
     * returns an empty list for events parsed without Links.
     */
    private ListArray<Link> links = new ListArray<>();
    private String registrationWebsite;
    private boolean showSubscriptions;
    private boolean showSubscriptionCarriers;
    private String contactName;
    private String contactEmail;
    private String contactPhone;
    /**
     * redirectUrl compares this with 2 to decide whether website may be returned.
     */
    private int type;
    private String facebookPage;
    private String twitterPage;
    private String instagramPage;
    private boolean showRosters;
    private boolean showPitchingLog;
    private String pitchingLogUrl;
    private String adMobUnitId;
    private boolean showSponsors;
    private String divisionType;
    private String locationType;
    private String participantType;
    private String venueType;
    private String subdivisionType;
    /**
     * Filled from the JSON key Subscribed in getEvent.
     */
    private boolean isSubscribed;
    int sportId;
    /**
     * Neither getApplicationEvent nor getEvent sets this; it is filled only through setColor or
     * the Parcel constructor.
     */
    private String color;
    private String contestType;
    /**
     * Set from pid in getApplicationEvent, then replaced in getEvent when AndroidId is present and
     * not null.
     */
    private String appId;
    private String scheduleWebsite;

    public Event() {
        super();
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Parcel data carries no
     * names, so one reordered or skipped read shifts every later value. Location is read after
     * type, not next to name, to match the write side.
     */
    public Event(Parcel in) {
        super();
        setId(in.readInt());
        setName(in.readString());
        setLogo(in.readString());
        setDate(in.readString());
        setTimeZone(in.readString());
        setGameDuration(in.readInt());
        setWebsite(in.readString());
        // Booleans travel as one byte, 1 for true and 0 for false, so only a 1 reads back as true.
        setShowPools(in.readByte() == 1);
        setShowBrackets(in.readByte() == 1);
        setShowSchedule(in.readByte() == 1);
        // readList adds the entries to the list made by the field initializer, which already
        // exists because initializers run before this body. The class loader passed is the one
        // that loaded ListArray.
        in.readList(links, ListArray.class.getClassLoader());
        setRegistrationWebsite(in.readString());
        setShowSubscriptions(in.readByte() == 1);
        setShowSubscriptionCarriers(in.readByte() == 1);
        setContactName(in.readString());
        setContactEmail(in.readString());
        setContactPhone(in.readString());
        setType(in.readInt());
        setLocation(in.readString());
        setFacebookPage(in.readString());
        setTwitterPage(in.readString());
        setInstagramPage(in.readString());
        setShowRosters(in.readByte() == 1);
        setShowPitchingLog(in.readByte() == 1);
        setPitchingLogUrl(in.readString());
        setAdMobUnitId(in.readString());
        setShowSponsors(in.readByte() == 1);
        setDivisionType(in.readString());
        setLocationType(in.readString());
        setParticipantType(in.readString());
        setVenueType(in.readString());
        setSubdivisionType(in.readString());
        setIsSubscribed(in.readByte() == 1);
        setSportId(in.readInt());
        setColor(in.readString());
        setContestType(in.readString());
        // scheduleWebsite comes before appId here and in writeToParcel, although the fields are
        // declared the other way round.
        setScheduleWebsite(in.readString());
        setAppId(in.readString());
    }

    /**
     * A null root gives an empty list. If root has no "List" array, the exception is printed and
     * the loop runs over an empty array, so the result is again empty. An element that is not a
     * JSON object is skipped after its stack trace. For example, three entries whose second is a
     * number yield two events.
     */
    public static ListArray<BaseEntity> getApplicationEvents(JSONObject root) {
        ListArray<BaseEntity> events = new ListArray<>();
        if (root != null) {
            // This empty default keeps the loop below valid when the lookup throws.
            JSONArray jArr = new JSONArray();
            try {
                jArr = root.getJSONArray("List");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int i = 0; i < jArr.length(); i++) {
                try {
                    events.add(getApplicationEvent(jArr.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return events;
    }

    /**
     * Fills the fields every event listing carries. Id, Name, Date and Location are required,
     * because getInt and getString throw on a missing key. One try covers every step, so a throw
     * leaves that field and all later ones unset, yet the partly filled event is still returned.
     * The other keys are read only when present and not JSON null; absent ones keep their
     * defaults, which are null for strings and 0 for ints.
     */
    public static Event getApplicationEvent(JSONObject obj) {
        Event event = new Event();
        try {
            event.setId(obj.getInt("Id"));
            event.setName(obj.getString("Name"));
            event.setDate(obj.getString("Date"));
            event.setLocation(obj.getString("Location"));
            // isNull is true both for a missing key and for an explicit JSON null, so either case
            // leaves website null.
            if (!obj.isNull("Website")) {
                event.setWebsite(obj.getString("Website"));
            }
            if (!obj.isNull("RegistrationWebsite")) {
                event.setRegistrationWebsite(obj.getString("RegistrationWebsite"));
            }
            if (!obj.isNull("Type")) {
                event.setType(obj.getInt("Type"));
            }
            if (!obj.isNull("SportId")) {
                event.setSportId(obj.getInt("SportId"));
            }
            if (!obj.isNull("pid")) {
                event.setAppId(obj.getString("pid"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return event;
    }

    /**
     * Builds the full event by first running getApplicationEvent on the same object and then
     * reading the detail fields. Keys read without an isNull check are required, for example Logo,
     * TimeZone, GameDuration, the Show flags, ContactName and the type strings. A missing one
     * stops parsing at that point: earlier fields are kept and later ones stay at their defaults.
     * For example, an object lacking ShowSponsors still gets AdMobUnitId but no DivisionType.
     */
    public static Event getEvent(JSONObject obj) {
        Event event = getApplicationEvent(obj);
        try {
            event.setLogo(obj.getString("Logo"));
            event.setTimeZone(obj.getString("TimeZone"));
            event.setGameDuration(obj.getInt("GameDuration"));
            event.setShowPools(obj.getBoolean("ShowPools"));
            event.setShowBrackets(obj.getBoolean("ShowBrackets"));
            event.setShowSchedule(obj.getBoolean("ShowSchedule"));
            event.setShowPitchingLog(obj.getBoolean("ShowPitchingLog"));
            if (!obj.isNull("PitchingLogUrl")) {
                event.setPitchingLogUrl(obj.getString("PitchingLogUrl"));
            }
            if (!obj.isNull("Links")) {
                // Replaces the empty default list with the list built by Link.getLinks; without
                // this key the default list stays.
                event.setLinks(Link.getLinks(obj.getJSONArray("Links")));
            }
            event.setShowSubscriptions(obj.getBoolean("ShowSubscriptions"));
            event.setShowSubscriptionCarriers(obj.getBoolean("ShowSubscriptionCarriers"));
            event.setContactName(obj.getString("ContactName"));
            if (!obj.isNull("ContactEmail")) {
                event.setContactEmail(obj.getString("ContactEmail"));
            }
            if (!obj.isNull("ContactPhone")) {
                event.setContactPhone(obj.getString("ContactPhone"));
            }
            if (!obj.isNull("FacebookPage")) {
                event.setFacebookPage(obj.getString("FacebookPage"));
            }
            if (!obj.isNull("TwitterPage")) {
                event.setTwitterPage(obj.getString("TwitterPage"));
            }
            if (!obj.isNull("InstagramPage")) {
                event.setInstagramPage(obj.getString("InstagramPage"));
            }
            if (!obj.isNull("ShowRosters")) {
                event.setShowRosters(obj.getBoolean("ShowRosters"));
            }
            if (!obj.isNull("AdMobUnitId")) {
                event.setAdMobUnitId(obj.getString("AdMobUnitId"));
            }
            event.setShowSponsors(obj.getBoolean("ShowSponsors"));
            event.setDivisionType(obj.getString("DivisionType"));
            event.setLocationType(obj.getString("LocationType"));
            event.setParticipantType(obj.getString("ParticipantType"));
            event.setVenueType(obj.getString("VenueType"));
            event.setSubdivisionType(obj.getString("SubdivisionType"));
            event.setIsSubscribed(obj.getBoolean("Subscribed"));
            event.setContestType(obj.getString("ContestType"));
            if (!obj.isNull("ScheduleWebsite")) {
                event.setScheduleWebsite(obj.getString("ScheduleWebsite"));
            }
            // This runs after getApplicationEvent has already set appId from pid, so a non-null
            // AndroidId overrides it. For example, pid "a" and AndroidId "b" give appId "b", while
            // a missing AndroidId keeps "a".
            if (!obj.isNull("AndroidId")) {
                event.setAppId(obj.getString("AndroidId"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return event;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them, so a new field must be
     * added at the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getId());
        dest.writeString(getName());
        dest.writeString(getLogo());
        dest.writeString(getDate());
        dest.writeString(getTimeZone());
        dest.writeInt(getGameDuration());
        dest.writeString(getWebsite());
        dest.writeByte((byte) (isShowPools() ? 1 : 0));
        dest.writeByte((byte) (isShowBrackets() ? 1 : 0));
        dest.writeByte((byte) (isShowSchedule() ? 1 : 0));
        // writeList stores the element count and then each element through writeValue, so every
        // Link must be a value Parcel can write.
        dest.writeList(getLinks());
        dest.writeString(getRegistrationWebsite());
        dest.writeByte((byte) (isShowSubscriptions() ? 1 : 0));
        dest.writeByte((byte) (isShowSubscriptionCarriers() ? 1 : 0));
        dest.writeString(getContactName());
        dest.writeString(getContactEmail());
        dest.writeString(getContactPhone());
        dest.writeInt(getType());
        dest.writeString(getLocation());
        dest.writeString(getFacebookPage());
        dest.writeString(getTwitterPage());
        dest.writeString(getInstagramPage());
        dest.writeByte((byte) (isShowRosters() ? 1 : 0));
        dest.writeByte((byte) (isShowPitchingLog() ? 1 : 0));
        dest.writeString(getPitchingLogUrl());
        dest.writeString(getAdMobUnitId());
        dest.writeByte((byte) (isShowSponsors() ? 1 : 0));
        dest.writeString(getDivisionType());
        dest.writeString(getLocationType());
        dest.writeString(getParticipantType());
        dest.writeString(getVenueType());
        dest.writeString(getSubdivisionType());
        dest.writeByte((byte) (isSubscribed() ? 1 : 0));
        dest.writeInt(getSportId());
        dest.writeString(getColor());
        dest.writeString(getContestType());
        dest.writeString(getScheduleWebsite());
        dest.writeString(getAppId());
    }

    /**
     * Android looks up this public static field by name to unparcel an Event. It delegates to the
     * Parcel constructor or allocates a plain array.
     */
    public final static Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Event createFromParcel(Parcel in) {
            return new Event(in);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };

    /**
     * Returns scheduleWebsite whenever it is set. Otherwise it returns website only when type is
     * 2, and null means there is no address. For example, with scheduleWebsite null, website set
     * and type 2 the website is returned; the same event with type 1 gives null.
     */
    public String redirectUrl() {
        if (getScheduleWebsite() != null) {
            return getScheduleWebsite();
        }

        if (getWebsite() != null && getType() == 2) {
            return getWebsite();
        }
        return null;
    }

    public String getAdMobUnitId() {
        return adMobUnitId;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    public String getColor() {
        return color;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContestType() {
        return contestType;
    }

    @Override
    public String getDate() {
        return date;
    }

    public String getDivisionType() {
        return divisionType;
    }

    public String getFacebookPage() {
        return facebookPage;
    }

    public int getGameDuration() {
        return gameDuration;
    }

    @Override
    public int getId() {
        return id;
    }

    public String getInstagramPage() {
        return instagramPage;
    }

    /**
     * Returns the held list itself, so changes a caller makes show up in this event and in the
     * next parcel written.
     */
    public ListArray<Link> getLinks() {
        return links;
    }

    @Override
    public String getLocation() {
        return location;
    }

    public String getLocationType() {
        return locationType;
    }

    public String getLogo() {
        return logo;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getParticipantType() {
        return participantType;
    }

    public String getPitchingLogUrl() {
        return pitchingLogUrl;
    }

    public String getRegistrationWebsite() {
        return registrationWebsite;
    }

    public String getScheduleWebsite() {
        return scheduleWebsite;
    }

    public int getSportId() {
        return sportId;
    }

    public String getSubdivisionType() {
        return subdivisionType;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getTwitterPage() {
        return twitterPage;
    }

    public int getType() {
        return type;
    }

    public String getVenueType() {
        return venueType;
    }

    public String getWebsite() {
        return website;
    }

    public boolean isShowBrackets() {
        return showBrackets;
    }

    public boolean isShowPitchingLog() {
        return showPitchingLog;
    }

    public boolean isShowPools() {
        return showPools;
    }

    public boolean isShowRosters() {
        return showRosters;
    }

    public boolean isShowSchedule() {
        return showSchedule;
    }

    public boolean isShowSponsors() {
        return showSponsors;
    }

    public boolean isShowSubscriptionCarriers() {
        return showSubscriptionCarriers;
    }

    public boolean isShowSubscriptions() {
        return showSubscriptions;
    }

    public boolean isSubscribed() {
        return isSubscribed;
    }

    public void setAdMobUnitId(String id) {
        this.adMobUnitId = id;
    }

    @Override
    public void setAppId(String id) {
        this.appId = id;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setContactEmail(String email) {
        this.contactEmail = email;
    }

    public void setContactName(String name) {
        this.contactName = name;
    }

    public void setContactPhone(String phone) {
        this.contactPhone = phone;
    }

    public void setContestType(String type) {
        this.contestType = type;
    }

    @Override
    public void setDate(String date) {
        this.date = date;
    }

    public void setDivisionType(String type) {
        this.divisionType = type;
    }

    public void setFacebookPage(String url) {
        this.facebookPage = url;
    }

    public void setGameDuration(int min) {
        this.gameDuration = min;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public void setInstagramPage(String url) {
        this.instagramPage = url;
    }

    public void setIsSubscribed(boolean flag) {
        this.isSubscribed = flag;
    }

    /**
     * Keeps the given reference instead of copying into the existing list.
     */
    public void setLinks(ListArray<Link> links) {
        this.links = links;
    }

    @Override
    public void setLocation(String location) {
        this.location = location;
    }

    public void setLocationType(String type) {
        this.locationType = type;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public void setParticipantType(String type) {
        this.participantType = type;
    }

    public void setPitchingLogUrl(String url) {
        this.pitchingLogUrl = url;
    }

    public void setRegistrationWebsite(String url) {
        this.registrationWebsite = url;
    }

    public void setScheduleWebsite(String url) {
        this.scheduleWebsite = url;
    }

    public void setShowBrackets(boolean flag) {
        this.showBrackets = flag;
    }

    public void setShowPitchingLog(boolean flag) {
        this.showPitchingLog = flag;
    }

    public void setShowPools(boolean flag) {
        this.showPools = flag;
    }

    public void setShowRosters(boolean flag) {
        this.showRosters = flag;
    }

    public void setShowSchedule(boolean flag) {
        this.showSchedule = flag;
    }

    public void setShowSponsors(boolean flag) {
        this.showSponsors = flag;
    }

    public void setShowSubscriptionCarriers(boolean flag) {
        this.showSubscriptionCarriers = flag;
    }

    public void setShowSubscriptions(boolean flag) {
        this.showSubscriptions = flag;
    }

    public void setSportId(int id) {
        this.sportId = id;
    }

    public void setSubdivisionType(String type) {
        this.subdivisionType = type;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTwitterPage(String url) {
        this.twitterPage = url;
    }

    /**
     * 2 is the value redirectUrl checks before it returns website.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setVenueType(String type) {
        this.venueType = type;
    }

    public void setWebsite(String url) {
        this.website = url;
    }
}
