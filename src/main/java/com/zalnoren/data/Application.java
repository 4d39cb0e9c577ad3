/*
 * Holds an application's configuration, built either from a server JSON object by getApplication
 * or from a Parcel written by writeToParcel. getApplication fills scalar fields, two nested
 * events, an events list, and lists of links, carriers, subscription users and sports. The Parcel
 * constructor reads values back in exactly the order writeToParcel writes them. getDefaultSport
 * and getSelectedSport search the sports list, the second matching against the stored sport type.
 */
package com.zalnoren.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnoren.utilities.ListArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Application extends BaseEntity {

    /**
     * The Parcelable framework uses this to rebuild instances through the Parcel constructor.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Application createFromParcel(Parcel in) {
            return new Application(in);
        }

        @Override
        public Application[] newArray(int size) {
            return new Application[size];
        }
    };
    String color;
    Event event;
    ListArray<Event> events;
    private String exposureWebsite;
    private String facebookPage;
    int id;
    private String instagramPage;
    String licenseKey;
    /**
     * Links keep this empty list when the JSON value is absent or null, because setLinks is then
     * skipped.
     */
    private ListArray<Link> links = new ListArray<>();
    String logo;
    String name;
    private boolean showMessages;
    private int sportType;
    private boolean transition;
    private String twitterPage;
    Event upgrade;
    private String website;
    private ListArray<Carrier> carriers = new ListArray<>();
    private ListArray<SubscriptionUser> subscriptionUsers = new ListArray<>();
    private ListArray<Sport> sports = new ListArray<>();

    public Application() {

    }

    /**
     * Reads values in the same order and with the same types as writeToParcel; changing one
     * without the other shifts every later read.
     */
    public Application(Parcel in) {
        setId(in.readInt());
        setEvent((Event)in.readValue(Event.class.getClassLoader()));
        setUpgrade((Event)in.readValue(Event.class.getClassLoader()));
        setLogo(in.readString());
        setColor(in.readString());
        setName(in.readString());
        setLicenseKey(in.readString());
        setExposureWebsite(in.readString());
        setWebsite(in.readString());
        // readList appends into the existing lists, so these reads depend on the field
        // initialisers having created empty lists, which run before this constructor body.
        in.readList(links, ListArray.class.getClassLoader());
        in.readList(carriers, ListArray.class.getClassLoader());
        in.readList(subscriptionUsers, ListArray.class.getClassLoader());
        in.readList(sports, ListArray.class.getClassLoader());
        setSportType(in.readInt());
        setFacebookPage(in.readString());
        setTwitterPage(in.readString());
        setInstagramPage(in.readString());
        // Show-messages travels as one byte, 1 for true and 0 for false, matching writeToParcel.
        setShowMessages(in.readByte() == 1);
    }

    /**
     * Returns the first sport in list order whose isDefault is true, or null when none is marked
     * or the list is empty.
     */
    public Sport getDefaultSport() {
        for (Sport sport : sports) {
            if (sport.isDefault()) {
                return sport;
            }
        }

        return null;
    }

    /**
     * Returns the first sport whose type equals sportType, or null if none matches; when the JSON
     * had no SportType the field stays 0, so this then looks for a type-0 sport.
     */
    public Sport getSelectedSport() {
        for (Sport sport : sports) {
            if (sport.getType() == getSportType()) {
                return sport;
            }
        }

        return null;
    }

    /**
     * Returns null for a null object, or when any required key is missing or has the wrong type,
     * because the outer catch swallows the JSONException. Required keys are Id, Logo, Color, Name,
     * Event, EventUpgrade, AndroidLicenseKey, ExposureWebsite, Website, Carriers,
     * SubscriptionUsers, Sports, ShowMessages, Transition and Events; Links, SportType and the
     * three social pages are read only when present and not JSON null.
     */
    public static Application getApplication(JSONObject object) {
        if (object == null) {
            return null;
        }

        Application app = new Application();

        try {
            ListArray<Event> events = new ListArray<>();

            app.id = object.getInt("Id");
            app.logo = object.getString("Logo");
            app.color = object.getString("Color");
            app.name = object.getString("Name");
            app.event = Event.getEvent(object.getJSONObject("Event"));
            app.upgrade = Event.getEvent(object.getJSONObject("EventUpgrade"));
            app.licenseKey = object.getString("AndroidLicenseKey");
            app.exposureWebsite = object.getString("ExposureWebsite");
            app.setWebsite(object.getString("Website"));

            if (!object.isNull("Links")) {
                app.setLinks(Link.getLinks(object.getJSONArray("Links")));
            }

            // Carriers, SubscriptionUsers and Sports must be present as arrays; their parsed lists
            // replace the empty defaults.
            app.setCarriers(Carrier.getCarriers(object.getJSONArray("Carriers")));
            app.setSubscriptionUsers(SubscriptionUser.getSubscriptionUsers(object.getJSONArray("SubscriptionUsers")));
            app.setSports(Sport.getSports(object.getJSONArray("Sports")));

            if (!object.isNull("SportType")) {
                app.setSportType(object.getInt("SportType"));
            }

            if (!object.isNull("FacebookPage")) {
                app.setFacebookPage(object.getString("FacebookPage"));
            }

            if (!object.isNull("TwitterPage")) {
                app.setTwitterPage(object.getString("TwitterPage"));
            }

            if (!object.isNull("InstagramPage")) {
                app.setInstagramPage(object.getString("InstagramPage"));
            }

            // getBoolean also accepts the strings "true" and "false", so either form from the
            // server is read.
            app.setShowMessages(object.getBoolean("ShowMessages"));
            app.setTransition(object.getBoolean("Transition"));

            JSONArray eventArray = object.getJSONArray("Events");

            // Each event is parsed in its own try, so an element whose parsing throws a
            // JSONException is logged and skipped while the rest are kept; for example, with three
            // elements where the second throws, events ends with two entries.
            for (int i = 0; i < eventArray.length(); i++) {
                try {
                    events.add(Event.getApplicationEvent((JSONObject)eventArray.get(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            app.events = events;

            return app;
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Events go through writeValue, which only accepts types Parcel supports, and the Parcel
     * constructor reads them back with Event's class loader.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getId());
        dest.writeValue(getEvent());
        dest.writeValue(getUpgrade());
        dest.writeString(getLogo());
        dest.writeString(getColor());
        dest.writeString(getName());
        dest.writeString(getLicenseKey());
        dest.writeString(getExposureWebsite());
        dest.writeString(getWebsite());
        dest.writeList(getLinks());
        dest.writeList(getCarriers());
        dest.writeList(getSubscriptionUsers());
        dest.writeList(getSports());
        dest.writeInt(getSportType());
        dest.writeString(getFacebookPage());
        dest.writeString(getTwitterPage());
        dest.writeString(getInstagramPage());
        dest.writeByte((byte)(isShowMessages() ? 1 : 0));
    }

    public ListArray<Carrier> getCarriers() {
        return carriers;
    }

    public String getColor() {
        return color;
    }

    public Event getEvent() {
        return event;
    }

    public ListArray<Event> getEvents() {
        return events;
    }

    public String getExposureWebsite() {
        return exposureWebsite;
    }

    public String getFacebookPage() {
        return facebookPage;
    }

    public int getId() {
        return id;
    }

    public String getInstagramPage() {
        return instagramPage;
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    public ListArray<Link> getLinks() {
        return links;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getSportType() {
        return sportType;
    }

    public ListArray<Sport> getSports() {
        return sports;
    }

    public ListArray<SubscriptionUser> getSubscriptionUsers() {
        return subscriptionUsers;
    }

    public String getTwitterPage() {
        return twitterPage;
    }

    public Event getUpgrade() {
        return upgrade;
    }

    public String getWebsite() {
        return website;
    }

    public boolean isShowMessages() {
        return showMessages;
    }

    public boolean isTransition() {
        return transition;
    }

    public void setCarriers(ListArray<Carrier> carriers) {
        this.carriers = carriers;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public void setEvents(ListArray<Event> events) {
        this.events = events;
    }

    public void setExposureWebsite(String exposureWebsite) {
        this.exposureWebsite = exposureWebsite;
    }

    public void setFacebookPage(String facebookPage) {
        this.facebookPage = facebookPage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInstagramPage(String instagramPage) {
        this.instagramPage = instagramPage;
    }

    public void setLicenseKey(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public void setLinks(ListArray<Link> links) {
        this.links = links;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowMessages(boolean showMessages) {
        this.showMessages = showMessages;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setSports(ListArray<Sport> sports) {
        this.sports = sports;
    }

    public void setSubscriptionUsers(ListArray<SubscriptionUser> subscriptionUsers) {
        this.subscriptionUsers = subscriptionUsers;
    }

    public void setTransition(boolean transition) {
        this.transition = transition;
    }

    public void setTwitterPage(String twitterPage) {
        this.twitterPage = twitterPage;
    }

    public void setUpgrade(Event upgrade) {
        this.upgrade = upgrade;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
