/*
 * Builds a list of ProvinceModel entries from a JSON array kept in a string resource, with Gson
 * mapping each element onto the public state and cities fields by name. The JD classes each hold
 * an id and a name, three of them also a parent id, and their reject methods pack id and name into
 * the common JDAdd shape.
 */
package com.melvotec.qujingjia.model.bean.home;

import android.content.Context;

import com.melvotec.qujingjia.R;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class ProvinceModel {
    public String state;
    public ArrayList<City> cities;

    public ProvinceModel(String state, ArrayList<City> cities) {
        this.state = state;
        this.cities = cities;
    }

    public class City{
        public String city;
        public ArrayList<String> areas;

        public City(String city, ArrayList<String> areas) {
            this.city = city;
            this.areas = areas;
        }
    }
    public class JDProvince {
        public String id;
        public String province;
        public JDAdd jd;

        /**
         * Replaces jd with a new JDAdd built from the current id and province and returns this for
         * chaining; unset fields give a JDAdd holding null.
         */
        public JDProvince reject() {
            jd = new JDAdd(id,province);
            return this;
        }
    }
    public class JDCity{
        public String id;
        public String city;
        public JDAdd jd;
        public String provinceId;

        /**
         * Works like JDProvince.reject but uses city as the name; provinceId is not copied into
         * the JDAdd.
         */
        public JDCity reject() {
            jd = new JDAdd(id,city);
            return this;
        }
    }
    public class JDCounty{
        public String id;
        public String county;
        public JDAdd jd;
        public String cityId;

        public JDCounty reject() {
            jd = new JDAdd(id,county);
            return this;
        }
    }
    public class JDTown{
        public String id;
        public String town;
        public JDAdd jd;
        public String countyId;

        public JDTown reject() {
            jd = new JDAdd(id,town);
            return this;
        }
    }
    public class JDAdd{
        public String id;
        public String name;

        public JDAdd(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /**
     * Reparses the whole resource on every call and returns a fresh list, so callers may change it
     * without affecting later calls; an empty array gives an empty list.
     */
    public static ArrayList<ProvinceModel> getProvince(Context context){
        ArrayList<ProvinceModel> infos = new ArrayList<>();
        Gson gson = new Gson();
        JsonParser jsonParser = new JsonParser();
        // The cast throws ClassCastException if the parsed resource is not a JsonArray.
        JsonArray jsonArray = (JsonArray)jsonParser.parse(context.getString(R.string.address_info_json));
        for (JsonElement element : jsonArray) {
            ProvinceModel info = gson.fromJson(element, ProvinceModel.class);
            infos.add(info);
        }
        return infos;
    }
}
