// Part of the Baidu map search stand-in (no such class in the SDK): the small place list that
// SuggestionSearch and PoiSearch answer from, in place of Baidu's place service.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class StubPlace {
	public final String name, address, city, district;
	public final LatLng location;

	private StubPlace(String name, String address, String city, String district, double lat, double lon) {
		this.name = name;
		this.address = address;
		this.city = city;
		this.district = district;
		this.location = new LatLng(lat, lon);
	}

	private static final StubPlace[] PLACES = {
		new StubPlace("三里屯太古里", "北京市朝阳区三里屯路19号", "北京市", "朝阳区", 39.9372, 116.4551),
		new StubPlace("国家体育场", "北京市朝阳区国家体育场南路1号", "北京市", "朝阳区", 39.9929, 116.3965),
		new StubPlace("798艺术区", "北京市朝阳区酒仙桥路4号", "北京市", "朝阳区", 39.9841, 116.4950),
		new StubPlace("南锣鼓巷", "北京市东城区南锣鼓巷", "北京市", "东城区", 39.9371, 116.4035),
		new StubPlace("颐和园", "北京市海淀区新建宫门路19号", "北京市", "海淀区", 39.9999, 116.2755),
		new StubPlace("中关村广场购物中心", "北京市海淀区中关村大街15号", "北京市", "海淀区", 39.9811, 116.3161),
		new StubPlace("外滩", "上海市黄浦区中山东一路", "上海市", "黄浦区", 31.2400, 121.4900),
		new StubPlace("新天地", "上海市黄浦区太仓路181弄", "上海市", "黄浦区", 31.2196, 121.4750),
		new StubPlace("田子坊", "上海市黄浦区泰康路210弄", "上海市", "黄浦区", 31.2087, 121.4690),
		new StubPlace("东方明珠广播电视塔", "上海市浦东新区世纪大道1号", "上海市", "浦东新区", 31.2397, 121.4998),
		new StubPlace("静安寺", "上海市静安区南京西路1686号", "上海市", "静安区", 31.2233, 121.4459),
		new StubPlace("广州塔", "广州市海珠区阅江西路222号", "广州市", "海珠区", 23.1064, 113.3245),
		new StubPlace("北京路步行街", "广州市越秀区北京路", "广州市", "越秀区", 23.1255, 113.2693),
		new StubPlace("天河城", "广州市天河区天河路208号", "广州市", "天河区", 23.1318, 113.3270),
	};

	/** Places whose name or address contains the keyword, in the given city (e.g. "上海" or "上海市") when one is given. */
	public static List<StubPlace> find(String keyword, String city) {
		List<StubPlace> found = new ArrayList<StubPlace>();
		String c = city == null ? "" : city.trim().replaceAll("市$", "");
		for (StubPlace p : PLACES) {
			if ((p.name.contains(keyword) || p.address.contains(keyword)) && p.city.startsWith(c)) {
				found.add(p);
			}
		}
		return found;
	}
}
