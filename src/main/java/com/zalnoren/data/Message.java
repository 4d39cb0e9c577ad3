/*
 * Turns message JSON into Message objects and moves them through parcels. getMessages takes the
 * List array from a wrapper object and passes each element to getMessage. getMessage either fills
 * a whole Message or returns null. The Parcel constructor reads the six fields in the same order
 * that writeToParcel writes them.
 */
package com.zalnoren.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnoren.utilities.ListArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Message extends BaseEntity implements Parcelable {

    /**
     * Entries are not filtered, so a bad element yields null from getMessage and that null is
     * still added; callers can therefore meet null items. A missing List key or a null object
     * gives an empty list.
     */
    public static ListArray<BaseEntity> getMessages(JSONObject jsonObject){
        ListArray<BaseEntity> list = new ListArray<>();

        if(jsonObject != null){
            JSONArray jsonArray = new JSONArray();
            try {
                jsonArray = jsonObject.getJSONArray("List");
            } catch (JSONException ex){
                ex.printStackTrace();
            }

            JSONObject messageObject;
            for(int i = 0; i < jsonArray.length(); i++){
                // A non-object element leaves this empty object in place, which makes getMessage
                // fail on Id and return null.
                messageObject = new JSONObject();
                try {
                    messageObject = jsonArray.getJSONObject(i);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

                list.add(Message.getMessage(messageObject));
            }
        }

        return list;
    }

    /**
     * Id, Title, Text and DateModified are required, and if any one is missing the whole result is
     * null rather than a partial Message. FilePath and From stay null when they are absent or JSON
     * null. The object must be non-null, because only JSONException is caught.
     */
    public static Message getMessage(JSONObject jsonObject){
        Message message = null;
        try {
            message = new Message();
            message.setId(jsonObject.getInt("Id"));
            message.setTitle(jsonObject.getString("Title"));
            message.setText(jsonObject.getString("Text"));

            if(!jsonObject.isNull("FilePath")){
                message.setFilePath(jsonObject.getString("FilePath"));
            }

            message.setDateModified(jsonObject.getString("DateModified"));

            if(!jsonObject.isNull("From")) {
                message.setFrom(jsonObject.getString("From"));
            }
        } catch (JSONException ex){
            ex.printStackTrace();
            return null;
        }

        return message;
    }

    public Message(){}

    /**
     * The order must match writeToParcel field for field, since the Parcel carries values without
     * names.
     */
    public Message(Parcel in) {
        setId(in.readInt());
        setTitle(in.readString());
        setText(in.readString());
        setFilePath(in.readString());
        setDateModified(in.readString());
        setFrom(in.readString());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(getId());
        parcel.writeString(getTitle());
        parcel.writeString(getText());
        parcel.writeString(getFilePath());
        parcel.writeString(getDateModified());
        parcel.writeString(getFrom());
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    private int id;
    private String text;
    private String title;
    private String filePath;
    private String dateModified;
    private String from;


    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getFilePath(){
        return filePath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFilePath(String filePath){
        this.filePath = filePath;
    }

    public String getDateModified() {
        return dateModified;
    }

    public void setDateModified(String dateModified) {
        this.dateModified = dateModified;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
