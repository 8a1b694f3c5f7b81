/*
 * Builds a province, city and district tree from SAX parse events. It reads its data only from
 * element attributes, by position. Each start tag replaces the matching "current" model with a
 * fresh one. Each end tag attaches that model to its parent: a district to the current city, a
 * city to the current province, a province to the result list. The result is correct only when
 * districts sit inside cities and cities inside provinces, because attachment always goes to
 * whichever parent was opened most recently.
 */
package com.demo.aibici.utils.region;

import com.demo.aibici.model.CityModel;
import com.demo.aibici.model.DistrictModel;
import com.demo.aibici.model.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RegionXmlHandler extends DefaultHandler {
    /**
     * Finished provinces are collected here in document order, and getProvinces returns this live
     * list, so read it only after parsing ends.
     */
    private List<ProvinceModel> provinces = new ArrayList<ProvinceModel>();

    public List<ProvinceModel> getProvinces() {
        return provinces;
    }

    /**
     * 当前省份
     */
    ProvinceModel currentProvince = new ProvinceModel();
    /**
     * 当前城市
     */
    CityModel currentCity = new CityModel();
    /**
     * 当前区县
     */
    DistrictModel currentDistrict = new DistrictModel();

    /*** 遍历xml文件开始 */
    @Override
    public void startDocument() throws SAXException {
        super.startDocument();

    }

    /**
     * 进入标签
     */
    /*** 开始元素 */
    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        // Attributes are read by index, not by name: index 0 is the name, and index 1 is the code
        // (or the zipcode for a district). An element with fewer attributes gets null from
        // getValue.
        if (qName.equals("province")) {
            this.currentProvince = new ProvinceModel();
            this.currentProvince.setName(attributes.getValue(0));
            this.currentProvince.setCode(attributes.getValue(1));
            this.currentProvince.setCityList(new ArrayList<CityModel>());
        } else if (qName.equals("city")) {
            this.currentCity = new CityModel();
            this.currentCity.setName(attributes.getValue(0));
            this.currentCity.setCode(attributes.getValue(1));
            this.currentCity
                    .setDistrictList(new ArrayList<DistrictModel>());

        } else if (qName.equals("district")) {
            this.currentDistrict = new DistrictModel();
            this.currentDistrict.setName(attributes.getValue(0));
            this.currentDistrict.setZipcode(attributes.getValue(1));
        }
    }

    /*** 结束元素 */
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        // A model is attached on its end tag, so a city is added to its province only after all of
        // its districts have been added to it.
        if (qName.equals("district")) {
            this.currentCity.getDistrictList().add(this.currentDistrict);

        } else if (qName.equals("city")) {
            this.currentProvince.getCityList().add(this.currentCity);
        } else if (qName.equals("province")) {
            this.provinces.add(this.currentProvince);
        }
    }

    /**
     * DefaultHandler ignores text content, so text between tags contributes nothing to the models.
     */
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        super.characters(ch, start, length);
    }

}
