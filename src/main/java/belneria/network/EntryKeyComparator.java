/*
 * Orders map entries by their Integer keys, ascending; compare delegates to compareEntries, and
 * EarnMissionApi.submitMission uses it to order files.
 */
package belneria.network;

import belneria.model.FileModel;

import java.util.Comparator;
import java.util.Map;

class EntryKeyComparator implements Comparator<Map.Entry<Integer, FileModel>> {
	public int compareEntries(Map.Entry<Integer, FileModel> m1, Map.Entry<Integer, FileModel> m2) {
		return m1.getKey().compareTo(m2.getKey());
	}

	@Override
	public int compare(Map.Entry<Integer, FileModel> o1, Map.Entry<Integer, FileModel> o2) {
		return compareEntries(o1, o2);
	}
}
