/*
 * Groups games by location from a JSON array whose elements each have a Key naming the location
 * and a Games array. Each game object is parsed with Game.getGame and added to that location's
 * games list, and the finished locations are returned in input order.
 */
package com.zalnoren.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnoren.utilities.ListArray;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameLocation extends BaseEntity implements Parcelable{

    /**
     * An element that is not an object, or that lacks Key or Games, throws and is left out while
     * the rest are kept. A location with an empty Games array is still added, with no games, and a
     * null array gives an empty list.
     */
    public static ListArray<BaseEntity> getGameLocations(JSONArray jsonArray){
        ListArray<BaseEntity> list = new ListArray<>();

        if(jsonArray != null) {
            JSONObject jsonObject;
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = new JSONObject();
                try {
                    jsonObject = jsonArray.getJSONObject(i);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

                try {
                    GameLocation location = new GameLocation();
                    location.setLocation(jsonObject.getString("Key"));

                    if(jsonObject.getJSONArray("Games").length() > 0){
                        for(int count = 0; count < jsonObject.getJSONArray("Games").length(); count++){
                            location.games.add(Game.getGame(jsonObject.getJSONArray("Games").getJSONObject(count)));
                        }
                    }

                    list.add(location);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }

        return list;
    }

    /**
     * Reads back the single string that writeToParcel writes.
     */
    public GameLocation(Parcel in) {
        setLocation(in.readString());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(getLocation());
    }

    public static final Creator<GameLocation> CREATOR = new Creator<GameLocation>() {
        @Override
        public GameLocation createFromParcel(Parcel in) {
            return new GameLocation(in);
        }

        @Override
        public GameLocation[] newArray(int size) {
            return new GameLocation[size];
        }
    };

    public GameLocation(){}

    private String location;


    /**
     * Starts empty rather than null, so getGameLocations can add to it directly.
     */
    private List<Game> games = new ArrayList<>();


    public List<Game> getGames(){return games;}

    public String getLocation() {
        return location;
    }

    public void setGames(List<Game> games){this.games = games;}

    public void setLocation(String location) {
        this.location = location;
    }
}
