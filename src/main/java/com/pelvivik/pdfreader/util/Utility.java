package com.pelvivik.pdfreader.util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Utility {

	/**
	 * One map per .pdf file under dir and its sub-folders, holding the file's name and absolute
	 * path.
	 */
	public List<HashMap<String, String>> getAllPdf(File dir) {
		List<HashMap<String, String>> list = new ArrayList<>();
		File[] files = dir.listFiles();
		// listFiles gives null for a path that is not a readable folder, and that gives an empty
		// list.
		if (files == null) {
			return list;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				list.addAll(getAllPdf(file));
			} else if (file.getName().endsWith(".pdf")) {
				HashMap<String, String> map = new HashMap<>();
				map.put("name", file.getName());
				map.put("path", file.getAbsolutePath());
				list.add(map);
			}
		}
		return list;
	}

}
