package com.brivano.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

import com.oqiqu.kgjasl.R;

/**
 * Applies the saved font choice and text colour to views, converting text first when the
 * traditional language pack is active.
 */
public class FontTypeface {
	//是否加载字体
    public Boolean O_font = false;
    //字体颜色：1:黄; 2:黑; 其他:白;
    public int font_color=1;
    public static int COLOR_01=0xFFF6D122;
    public static int COLOR_02=0xFF000000;
    public static int COLOR_03=0xFFFFFFFF;
    
    public SharedPreferences sp;
    public Typeface typeface;

    /**
     * 构造函数
     * @param context
     */
    public FontTypeface(Context context) {
    	sp=context.getSharedPreferences("font", Context.MODE_PRIVATE);
        // Saved values override the defaults; missing keys keep false and 1.
        O_font =sp.getBoolean("font", O_font);
        font_color=sp.getInt("fontcolor", font_color);
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/zt.TTF");
    }

    /**
     * 加载字体与颜色
     * @param text 需要加载的控件
     * @param context
     */
    public void setFont(TextView text,Context context){
    	String value=context.getString(R.string.value_s);
		//如果值为1，表示当前为繁体的语言包
		if(value.trim().endsWith("1")){
			FontConversion fontConversion=new FontConversion();
			text.setText(fontConversion.simpleToCompl(text.getText().toString()));
		}
    	if(O_font){
    		text.setTypeface(typeface);
    	}else{
    		// Without the custom font, fake bold is used instead.
    		text.getPaint().setFakeBoldText(true);
    	}
    	// Colour 1 is yellow, 2 is black, and any other value is white.
    	if(font_color==1){
    		text.setTextColor(COLOR_01);
    	}else if(font_color==2){
    		text.setTextColor(COLOR_02);
    	}else{
    		text.setTextColor(COLOR_03);
    	}
	}
	/**
	 * 加载字体
	 * @param btn 需要加载的按钮控件
	 * @param context 上下文
	 */
    public void setFont(Button btn,Context context){
    	String value=context.getString(R.string.value_s);
		//如果值为1，表示当前为繁体的语言包
		if(value.trim().endsWith("1")){
			FontConversion fontConversion=new FontConversion();
			btn.setText(fontConversion.simpleToCompl(btn.getText().toString()));
		}
        if(O_font){
        	btn.setTypeface(typeface);
    	}else{
    		btn.getPaint().setFakeBoldText(true);
    	}
	}
    
    /**
     * 颜色数组：
     * Color.BLACK 0xFF000000
     * Color.DKGRAY 0xFF444444
     * Color.GRAY 0xFF888888
     * Color.LTGRAY 0xFFCCCCCC
     * Color.WHITE 0xFFFFFFFF
     * Color.RED 0xFFFF0000
     * Color.GREEN 0xFF00FF00
     * Color.BLUE 0xFF0000FF
     * Color.YELLOW 0xFFFFFF00
     * Color.CYAN 0xFF00FFFF
     * Color.MAGENTA 0xFFFF00FF
     * Color.TRANSPARENT 0
     * 
     */
    
    public void setColor(){
    }
}
