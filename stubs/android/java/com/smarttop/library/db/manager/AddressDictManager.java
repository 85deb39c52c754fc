// Stand-in for the smarttop AddressSelector library's AddressDictManager (not served by any registry):
// answers area names by code from a small in-code table instead of the library's database.
package com.smarttop.library.db.manager;

import com.smarttop.library.bean.Province;

import java.util.ArrayList;
import java.util.List;

public class AddressDictManager {

    private static final int PROVINCE = 0;
    private static final int CITY = 1;
    private static final int COUNTY = 2;
    private static final int STREET = 3;

    /** Rows of {level, code, name}. */
    private static final Object[][] AREAS = {
            {PROVINCE, "440000", "广东省"},
            {CITY, "440300", "深圳市"},
            {COUNTY, "440305", "南山区"},
            {STREET, "440305001", "粤海街道"},
            {CITY, "440100", "广州市"},
            {COUNTY, "440106", "天河区"},
            {PROVINCE, "110000", "北京市"},
            {CITY, "110100", "北京市"},
            {COUNTY, "110101", "东城区"},
            {STREET, "110101001", "东华门街道"},
            {PROVINCE, "310000", "上海市"},
            {CITY, "310100", "上海市"},
            {COUNTY, "310101", "黄浦区"},
            {STREET, "310101002", "南京东路街道"},
    };

    private static String find(int level, String code) {
        if (code == null) {
            return null;
        }
        for (Object[] row : AREAS) {
            if ((Integer) row[0] == level && code.equals(row[1])) {
                return (String) row[2];
            }
        }
        return null;
    }

    public String getProvince(String code) {
        return find(PROVINCE, code);
    }

    public String getCity(String code) {
        return find(CITY, code);
    }

    public String getCounty(String code) {
        return find(COUNTY, code);
    }

    public String getStreet(String code) {
        return find(STREET, code);
    }

    /** All provinces of the table, in table order. */
    public List<Province> getProvinceList() {
        List<Province> list = new ArrayList<>();
        for (Object[] row : AREAS) {
            if ((Integer) row[0] == PROVINCE) {
                list.add(new Province((String) row[1], (String) row[2]));
            }
        }
        return list;
    }
}
