package com.pririvia.commons;

public class MyUntil {

	/**
	 * Returns a new array holding x and y. For (0,0),(3,4) with s 5 the unswapped branch gives
	 * (6,8), which is distance 5 past the second point along the line.
	 */
	public static float[] ToaDoMotDiemTrenDuongThang(float x1,float y1,float x2,float y2,float s){
		float[] newXY=new float[2];
		//theo toan hoc s luon phai lon hon 0,ma a&b phai trung cot
		//nen ta xu ly nhu sau
		float c1=s;
		//neu a&b trung hang thi trich a len 1 doan s vi 2 diem trung hang nhau
		if(y1!=y2){
			//nho:hinh toa do cartecius,trong libgdx la y+ di len ,y - la di xuong, x + sang phai, x - si sang trai			
			if(y2<y1){
				//doi cho a voi b.nghia la luon dung phia duoi b
				float xtam=x1;
				float ytam=y1;
				x1=x2;
				y1=y2;
				x2=xtam;
				y2=ytam;
				// ab is the distance between the points, and c1 becomes the offset measured from
				// the swapped second point.
				float ab=KhoanCachTuADenB(x1,y1,x2,y2);
				if(s<0){
					c1=-(-1*s+ab);
				}
				else if(ab-s>0){
					c1=-(ab-s);
				}
				else{
					// When s equals ab exactly, the upper point is returned without further
					// calculation.
					if(!(ab-s<0)){
						newXY[0]=x2;
						newXY[1]=y2;
						return newXY;
					}
					c1=s-ab;
				}
			}
			if(s<0){
				c1=c1*-1;
				if(x1==x2) {newXY[0]=x1;newXY[1]=y2-c1;}
				else{
					if(x1>x2){
						float a=x1-x2;
						float b=y2-y1;
						float c=(float) Math.sqrt(a*a+b*b);
						float a1=c1*a/c;
						float b1=c1*b/c;
						newXY[0]=x2+a1;
						newXY[1]=y2-b1;
					}
					else{
						float a=x2-x1;
						float b=y2-y1;
						float c=(float) Math.sqrt(a*a+b*b);
						float a1=c1*a/c;
						float b1=c1*b/c;
						newXY[0]=x2-a1;
						newXY[1]=y2-b1;
					}
				}
			}
			else{
				if(x1==x2) {newXY[0]=x1;newXY[1]=y2+c1;}
				else{
					if(x1>x2){
						float a=x1-x2;
						float b=y2-y1;
						float c=(float) Math.sqrt(a*a+b*b);
						float a1=c1*a/c;
						float b1=c1*b/c;
						newXY[0]=x2-a1;
						newXY[1]=y2+b1;
					}
					else{
						float a=x2-x1;
						float b=y2-y1;
						float c=(float) Math.sqrt(a*a+b*b);
						float a1=c1*a/c;
						float b1=c1*b/c;
						newXY[0]=x2+a1;
						newXY[1]=y2+b1;
					}
				}
			}
		}
		else{
			//2 diem trung hang nhau => chi can di chuyen theo truc x
			newXY[0]=x2+c1;
			newXY[1]=y1;			
		}

		return newXY;
	}
	
	/**
	 * Euclidean distance. For example, (0,0) to (3,4) gives 5.
	 */
	public static float KhoanCachTuADenB(float ax,float ay,float bx,float by){
		float result=(bx-ax)*(bx-ax)+(by-ay)*(by-ay);
		float rs=0;
		try {
			rs=(float) Math.sqrt(result);
		} catch (Exception e) {
		}
		return rs;
	}
}
