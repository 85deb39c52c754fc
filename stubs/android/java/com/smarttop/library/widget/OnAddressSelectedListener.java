// Stand-in for the smarttop AddressSelector library's OnAddressSelectedListener (not served by any registry):
// callback with the picked province, city, county and street (any may be null).
package com.smarttop.library.widget;

import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;

public interface OnAddressSelectedListener {
    void onAddressSelected(Province province, City city, County county, Street street);
}
