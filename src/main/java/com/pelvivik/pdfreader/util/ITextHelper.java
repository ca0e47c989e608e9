/*
 * Creates and reads PDF files with the iText library. write and imageToPdf each build a new
 * document from a heading plus styled text or a bitmap. addImageToPdf stamps an image onto every
 * page of an existing PDF and writes the result to a new file. extractText dumps each page's plain
 * text into a text file. The methods share no state: each opens and closes its own document,
 * reader or streams.
 */
package com.pelvivik.pdfreader.util;

import android.graphics.Bitmap;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;
import com.itextpdf.text.pdf.parser.SimpleTextExtractionStrategy;
import com.itextpdf.text.pdf.parser.TextExtractionStrategy;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

public class ITextHelper {


	/**
	 * Returns true whenever it returns normally, since failures surface as exceptions. fontsize is
	 * in points, fontstyle is an index from 0 to 3, and color is an ARGB int.
	 */
	public Boolean write(String file_path, String heading, String fcontent,int fontsize,int fontstyle,int color) throws Exception {
		Document document = new Document();
		// The output file is created or truncated here, and the document must be opened before any
		// add.
		PdfWriter.getInstance(document, new FileOutputStream(file_path));

		document.open();

		// The heading is always centred in black 35-point bold Times Roman, whatever the other
		// arguments are.
		Font first_f = new Font(Font.FontFamily.TIMES_ROMAN, 35, Font.BOLD, new BaseColor(0, 0, 0));
		Paragraph p_first = new Paragraph(heading, first_f);
		p_first.setAlignment(Element.ALIGN_CENTER);


		Font f = null;
		// Only indices 0 to 3 assign f; any other value leaves it null.
		switch (fontstyle) {
			case 0:
				// BaseColor reads the ARGB int directly, so for example 0xFFFF0000 gives opaque
				// red.
				f = new Font(Font.FontFamily.HELVETICA, fontsize, Font.NORMAL, new BaseColor(color));
				break;
			case 1:
				 f= new Font(Font.FontFamily.HELVETICA, fontsize, Font.BOLD, new BaseColor(color));
				break;
			case 2:
				 f = new Font(Font.FontFamily.HELVETICA, fontsize, Font.ITALIC, new BaseColor(color));
				break;
			case 3:
				f = new Font(Font.FontFamily.HELVETICA, fontsize, Font.BOLDITALIC, new BaseColor(color));
				break;
		}
		Paragraph p = new Paragraph(fcontent, f);
		p.setAlignment(Element.ALIGN_LEFT);

		document.add(new Paragraph(p_first));
		document.add(new Paragraph(p));

		// Closing finishes and writes out the PDF; without this call the file is incomplete.
		document.close();

		return true;
	}



	 
	/**
	 * Failures are only printed, so the caller cannot tell whether destPdf was written.
	 */
	public void addImageToPdf(String image_path, String pdf_path, String destPdf) {
		PdfReader reader = null;
		FileOutputStream os = null;
		try {
		    reader = new PdfReader(pdf_path);
		    os = new FileOutputStream(destPdf);
		    PdfStamper stamper = new PdfStamper(reader,
		            os);
		    int n = reader.getNumberOfPages();
		    Image image;
		    // iText numbers pages from 1, so the loop runs from 1 to n inclusive.
		    for (int i = 1; i <= n; i++) {
		    	PdfContentByte content = stamper.getOverContent(i);
		        image = Image.getInstance(image_path);
		        // On every page, the image is drawn over the existing content at 200 by 200
		        // points, with its lower-left corner 20 points from the bottom-left of the page.
		        image.scaleAbsoluteHeight(200);
		        image.scaleAbsoluteWidth(200);
		        image.setAbsolutePosition(20, 20);
		        content.addImage(image);
		    }
		    // Closing the stamper writes destPdf and closes os.
		    stamper.close();
		} catch (IOException e) {
		    e.printStackTrace();
		} catch (DocumentException e) {
		    e.printStackTrace();
		} finally {
		    // The reader stays open after the stamper closes, and os after a failure.
		    if (reader != null) {
		        reader.close();
		    }
		    if (os != null) {
		        try {
		            os.close();
		        } catch (IOException e) {
		            e.printStackTrace();
		        }
		    }
		}
	}





	/**
	 * Writes the title, then the bitmap at half size, then the description, in that order.
	 */
	public void imageToPdf(Bitmap bitmap, String pdf_path, String title, String desc) throws Exception {

		Document document = new Document();
		PdfWriter.getInstance(document, new FileOutputStream(pdf_path));
		document.open();

		Font first_f = new Font(Font.FontFamily.TIMES_ROMAN, 40, Font.BOLD, new BaseColor(0, 0, 0));
		Paragraph p_first = new Paragraph(title, first_f);
		p_first.setAlignment(Element.ALIGN_CENTER);
		document.add(new Paragraph(p_first));

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// The bitmap is encoded as PNG into memory because Image.getInstance reads encoded image
		// bytes.
		bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
		byte[] imageInByte = stream.toByteArray();
		Image image = Image.getInstance(imageInByte);
		// For example, an 800 by 600 image is placed at 400 by 300.
		image.scaleAbsoluteHeight(image.getHeight() / 2);
		image.scaleAbsoluteWidth(image.getWidth() / 2);
		document.add(image);


		// The description uses a fixed black 30-point bold Helvetica.
		Font f = new Font(Font.FontFamily.HELVETICA, 30, Font.BOLD, new BaseColor(0, 0, 0));
		Paragraph p = new Paragraph(desc, f);
		p.setAlignment(Element.ALIGN_LEFT);
		document.add(new Paragraph(p));

		document.close();
	}



	/**
	 * Writes one block of text per page into dest, overwriting any existing file.
	 */
	public void  extractText(String src,String dest) throws IOException {

		  PdfReader reader = new PdfReader(src);
		  PdfReaderContentParser parser = new PdfReaderContentParser(reader);
		  TextExtractionStrategy strategy;
		  PrintWriter out = new PrintWriter(new FileOutputStream(dest));
		  try {
		    for (int i = 1; i <= reader.getNumberOfPages(); i++) {
		      // A new strategy is created for each page so that text does not build up from
		      // earlier pages.
		      strategy = parser.processContent(i, new SimpleTextExtractionStrategy());
		      out.println(strategy.getResultantText());
		    }
		    out.flush();
		  } finally {
		    out.close();
		    reader.close();
		  }
	}

}
