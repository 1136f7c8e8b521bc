/*
 * Draws, measures and word-wraps text in five bitmap fonts stored as rectangle lists in one byte
 * buffer loaded from a classpath resource. A font is chosen by index into the small per-font
 * tables, and fontSource gives where that font's data begins in the buffer. Each character's
 * two-byte index entry points at a glyph record. The record holds a rectangle count, an
 * offset/width nibble pair, then one x/width and one y/height nibble pair per rectangle. drawText
 * breaks lines and calls drawStringLen, which aligns the line and calls drawChar for each
 * character. The width methods walk the same glyph lookup as drawChar.
 */
package com.syrifen.fifthGrader2009;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.DataInputStream;
import java.io.InputStream;

public class FontLib {
	
	/**
	 * Holds the data for all five fonts, filled by the constructor.
	 */
	public byte[] fontLib;
	
	public static final int MAXFONTBYTES = 6600;
	
	public static final int FONT_4X6 = 0;
	public static final int FONT_15X15 = 1;
	public static final int FONT_7X9 = 2;
	public static final int FONT_8X10 = 3;
	public static final int FONT_5X7 = 4;
	
	public static final int CHAR_NORMAL = 0;
	public static final int CHAR_BACKWARDS = 1;
	public static final int CHAR_UPSIDEDOWN = 2;
	public static final int CHAR_WIDTH_FIXED = 8;
	public static final int CHAR_WIDTH_VARIABLE = 4;
	
	public static final int IDF_SKIP_BOTTOM = 2;
	public static final int IDF_WIDTH_VARIABLE = 4;
	public static final int IDF_WIDTH_FIXED = 8;
	public static final int IDF_ALIGN_LEFT = 0x10;
	//---Add 1/2 width (middle position on text width)
	public static final int IDF_ALIGN_CENTER = 0x20;
	//---Subtract width (start at right)
	public static final int IDF_ALIGN_RIGHT = 0x40;
	
	public static final byte[] fontlinespace = {7,16,10,14,8};
	public static final byte[] fontSpacing = {3,8,5,6,4};
	public static final byte[] fontWidth = {4,15,7,8,5};
	public static final byte[] fontHeight = {6,15,9,13,7};
	public static final byte[] fontCapH = {6,15,7,10,7};
	/**
	 * fontSource gives each font's starting offset in fontLib; for example, FONT_7X9 data begins
	 * at byte 3082.
	 */
	public static final short[] fontSource = {0,832,3082,4318,5736};
	
	
	public FontLib() {
		fontLib = new byte[MAXFONTBYTES];
		InputStream in = null;
		try {
			in = this.getClass().getResourceAsStream("/data/fontlib.bin");
			
			DataInputStream input = new DataInputStream(in);
			// read can return fewer bytes than asked, so the loop advances i by each count until
			// all MAXFONTBYTES bytes are in.
			for(int i=0;i<(MAXFONTBYTES);i+=input.read(fontLib,i,MAXFONTBYTES-i));
			
		} catch (Exception e) {
			// On failure the buffer keeps whatever bytes arrived and the rest stay zero, so
			// lookups into zeroed index entries find no glyph.
			System.out.println("Unable to read font library.");
			e.printStackTrace();
		} finally {
			// Closing the stream also ends the DataInputStream that wraps it.
			try { if (in != null) in.close(); } catch (Exception e) {}
		}
		
		
	}
	/**
	 * Fixed width counts fontWidth+1 per character, so three characters in FONT_7X9 measure
	 * 3*8=24. Variable width sums each glyph's low-nibble width plus 1, and a space counts
	 * fontSpacing+1. Control characters and characters with no glyph add nothing.
	 */
	public int stringWidthLen(char[] string,int startoffset,int len,int font,int flags){
		int j;
		int width;
		
		width = 0;
		if((flags&CHAR_WIDTH_VARIABLE)==0)
		{
		width += (len)*(fontWidth[font]+1);
		} else
		{
		for(j=startoffset;j<(startoffset+len);j++)
		{
		if (string[j] >= ' ')
		{
		int character =  string[j];
		character = character - ' ';
		// Index entries take two bytes per character, counted from space; a first byte of 0 means
		// the font has no glyph for it.
		int locationinfo = fontSource[font]+(character<<1);
		// Codes above '`' with no glyph fall back 32 entries to the uppercase form: 'a' is entry
		// 65, which becomes entry 33, 'A'.
		if ((fontLib[locationinfo] == 0) && (character > ('`'-' ')))
		{
		locationinfo = locationinfo - (32 << 1);
		// no lowercase glyph, use the uppercase one
		}
		if (fontLib[locationinfo] != 0)
		{
		// The glyph address is the font start plus the first byte times 128 plus the second byte.
		locationinfo = fontSource[font]+(fontLib[locationinfo] << 7)+
		fontLib[locationinfo+1];
		if(character != 0)
		{
		width += (((fontLib[locationinfo + 1]&0xF)) + 1);
		} else
		{
		width += fontSpacing[font] + 1;
		}
		}
		}
		}
		}
		
		return width;
	}
	
	public int stringWidthLen(String string,int startoffset,int len,int font,int flags){
		return stringWidthLen(string.toCharArray(),startoffset,len,font,flags);
	}
	
	public int stringWidth(char[] string,int font,int flags) {
		return stringWidthLen(string,0,string.length,font,flags);
	}
	
	public int stringWidth(String string,int font,int flags) {
		return stringWidth(string.toCharArray(),font,flags);
	}
	
	public void dr(Canvas c,int x,int y,int w,int h,Paint p) {
		c.drawRect(x, y, x+w, y+h, p);
	}
	
	/**
	 * Draws a fixed shape seven pixels wide and seven high from five rectangles, ignoring flags,
	 * and returns its width.
	 */
	public int drawSpecialM(Canvas c,int x,int y,int flags,Paint p) {
		dr(c,x,y,2,7,p);
		dr(c,x+2,y+1,1,2,p);
		dr(c,x+3,y+2,1,5,p);
		dr(c,x+4,y+1,1,2,p);
		dr(c,x+5,y,2,7,p);
		return 7;
	}
	
	public int drawChar(Canvas master,char character,int _x,int _y,int font,int _f,Paint p) {
		int width;
		int xoff;
		int start;
		
		if(character<' ')
			return 0;
		
		character-=(' ');
		
		if(character == 0)
		{
			return fontSpacing[font];
		}
		
		// The comparison uses the index after subtracting space, so '-' (45) here is the original
		// 'M' and 'M' (77) is the original 'm'. In FONT_5X7 both draw the hand-built shape.
		if(font==FONT_5X7 && (character == '-' || character == 'M'))
			return drawSpecialM(master,_x,_y,_f,p);
		
		width = 0; // Default to fail;
		
		int locationinfo = fontSource[font]+(character<<1);
		
		if((fontLib[locationinfo] == 0) && (character > ('`'-' ')))
		{
			locationinfo -= (32 << 1);
			// no lowercase glyph, use the uppercase one
		}
		
		if(fontLib[locationinfo] != 0)
		{
			locationinfo = fontSource[font]+(fontLib[locationinfo] << 7)+fontLib[locationinfo+1];
			xoff = 0;
			// Variable width uses the glyph's own width and shifts every rectangle left by its
			// offset nibble. Fixed width reports fontWidth whatever the glyph.
			if((_f&CHAR_WIDTH_VARIABLE)!=0)
			{
				xoff = (fontLib[locationinfo + 1] >> 4)&0xF;
				width = fontLib[locationinfo + 1]&0xF;
			} else
			{
				width = fontWidth[font];
			}
			
			for(int i=0;i<fontLib[locationinfo];i++)
			{
				// Each rectangle takes two bytes: x offset in the high nibble and width in the low
				// nibble, then y offset and height the same way.
				start = locationinfo + (2 + (i << 1));
				int liw=fontLib[start]&0xF;
				int lih=fontLib[start+1]&0xF;
				int dx=0;
				int dy=0;
				// Backwards mirrors the rectangle within fontWidth; upside-down mirrors it within
				// fontHeight.
				if((_f&CHAR_BACKWARDS)!=0)
				{
					dx=(fontWidth[font] - ((fontLib[start]>>4)&0xF) - liw + _x);
				} else
				{
					dx=((fontLib[start]>>4)&0xF) + _x;
				}
				if((_f&CHAR_UPSIDEDOWN)!=0)
				{
					dy=(fontHeight[font] - ((fontLib[start+1]>>4)&0xF) - lih + _y);
				} else
				{
					dy=((fontLib[start+1]>>4)&0xF) + _y;
				}
				master.drawRect(dx-xoff,dy,dx-xoff+liw,dy+lih,p);
			}
			if(character == 0)
			{
				width = fontSpacing[font];
			}
			// The returned width excludes the one-pixel gap; callers add it.
			return width;
		} 
		return 0;
	}
	
	/**
	 * Only the variable-width bit reaches drawChar, so mirror flags in _f don't change the glyphs.
	 * Returns the x just past the last character, including its gap.
	 */
	public int drawString(Canvas master,char[] s,int _x,int _y, int font,int _f,Paint p)
	{
		int L=0;
		int k=s.length;
		int chr_flags=0;
		int i=0;
		int x = _x;
		
		if((_f&CHAR_WIDTH_VARIABLE)!=0)
			chr_flags|=CHAR_WIDTH_VARIABLE;
		
		// Center alignment moves the start left by half the measured width; right alignment moves
		// it by the full width.
		if((_f&IDF_ALIGN_CENTER)!=0){
			x=x-(stringWidth(s,font,_f)>>1);}
		if((_f&IDF_ALIGN_RIGHT)!=0){
			x=x-(stringWidth(s,font,_f));
		}
		
		while(i<k)
		{
			L+=drawChar(master,s[i],x+L,_y,font,chr_flags,p)+1;
			i++;
		}
		
		return x+L;
	}
	
	public int drawString(Canvas master,String s,int _x,int _y, int font,int _f,Paint p)
	{
		return drawString(master,s.toCharArray(),_x,_y,font,_f,p);
	}
	
	/**
	 * Draws only s[startoffset] through s[startoffset+len-1], and measures just that range for
	 * alignment.
	 */
	public int drawStringLen(Canvas master,char[] s,int startoffset,int len,int _x,int _y, int font,int _f,Paint p)
	{
		int L=0;
		int chr_flags=0;
		int i=startoffset;
		int x = _x;
		
		if((_f&CHAR_WIDTH_VARIABLE)!=0)
			chr_flags|=CHAR_WIDTH_VARIABLE;
		
		if((_f&IDF_ALIGN_CENTER)!=0){
			x=x-(stringWidthLen(s,startoffset,len,font,_f)>>1);}
		if((_f&IDF_ALIGN_RIGHT)!=0){
			x=x-(stringWidthLen(s,startoffset,len,font,_f));
		}
		
		while(i<(startoffset+len))
		{
			L+=drawChar(master,s[i],x+L,_y,font,chr_flags,p)+1;
			i++;
		}
		
		return x+L;
	}
	
	public int drawStringLen(Canvas master,String s,int startoffset,int len,int _x,int _y, int font,int _f,Paint p)
	{
		return drawStringLen(master,s.toCharArray(),startoffset,len,_x,_y,font,_f,p);
	}
	
	/**
	 * Word-wraps s within the x limit rx and the y range ly..ry, and returns the total height
	 * advanced. Spaces, '~' and char 0 are break points, and '~' and 0 also end the line. base is
	 * the start of the current line, i the offset within it, and last the offset of the latest
	 * break that still fit. Text after the final break character is never drawn, so the last line
	 * needs a trailing '~' or 0.
	 */
	public int drawText(Canvas master,char[] s,int _x,int _y,int lx,int ly,int rx,int ry, int font,int _f,Paint p)
	{
		int ey=_y;
		int i,base,last;
		boolean stop;
		char c;
		
		stop=false;
		base=last=0;
		i=0;
		int k=s.length;
		
		while((base+i)<k)
		{
			c=s[base+i];
			if((c==' ') || (c=='~') || (c==0))
			{
				if((_f&IDF_ALIGN_CENTER)!=0){
					// Centered text checks only half its width against rx, matching the half-width
					// shift in drawStringLen.
					stop= ((_x+(stringWidthLen(s,base,i,font,_f)>>1)) >= rx);
				} else
				{
					stop= ((_x+(stringWidthLen(s,base,i,font,_f))) >= rx);
				}
				
				if(stop || ((c==0) || (c=='~')))
				{
					// break the line at the last word that still fit
					if((last==0) || (((c==0) || (c=='~')) && (!stop)))
					{
						// With no earlier fitting break (last is 0), an overlong segment is drawn
						// whole; at a '~' or 0 that still fits, everything up to it is drawn.
						last=i;
					}
					// A line is drawn only when it lies fully between ly and ry. Lines outside
					// still advance y, unless IDF_SKIP_BOTTOM stops the loop at the bottom edge.
					if((((_y+fontHeight[font])<ry) && (_y>=ly)) && (i!=0))
					{
						
						drawStringLen(master,s,base,last,_x,_y,font,_f,p);
					} else if(((_y+fontHeight[font])>=ry) && ((_f&IDF_SKIP_BOTTOM)!=0))
					{
						break;
					}
					_y+=(fontHeight[font]+1);
					// Moves base past the drawn part and its break character and rebases i onto
					// the new line, so i now points at the current break.
					base+=(last+1);
					i-=(last+1);
					last=i;
					// When the overflow happened at a '~' or 0, the word after the drawn part also
					// ends here, so it gets its own line.
					if(((c=='~') || (c==0)) && (i>0))
					{
						if(((_y+fontHeight[font])<ry) && (_y>=ly))
						{
							drawStringLen(master,s,base,i,_x,_y,font,_f,p);
						}
						base+=(i+1);
						i-=(i+1);
						last=0;
						_y+=(fontHeight[font]+1);
					}
				} else
				{
					last=i;
				}
			}
			i++;
		}
		return (_y-ey);
	}
	
	public int drawText(Canvas master,String s,int _x,int _y,int lx,int ly,int rx,int ry, int font,int _f,Paint p)
	{
		return drawText(master,s.toCharArray(),_x,_y,lx,ly,rx,ry,font,_f,p);
	}
	
}
