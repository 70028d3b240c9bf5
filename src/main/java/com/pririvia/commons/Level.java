/*
 * Holds the per-level difficulty settings of a game and draws random values from them. A Level
 * starts at level one with five hearts. Each addScore call lowers a countdown by ten; when the
 * countdown reaches zero it raises currentLevel and calls InitData, which loads that level's
 * values from a table keyed by level number. Those values are the speed range, the spawn range,
 * the id pool, the odds of the special id, the delay and the next countdown. getSpeed,
 * getRateSpawn and getID read whatever the constructor or the last InitData call stored, so their
 * ranges change only when the level changes. subScore and subHeart lower the score and hearts,
 * never below zero.
 */
package com.pririvia.commons;

import java.util.Random;

public class Level {



    /**
     * Map description as XML: a width and height, then a list of holes, each with a centre point
     * and a list of paths, where each path is a run of x,y points each ended by a semicolon. This
     * one has a single hole.
     */
    String map1 = "<Map><Width>320</Width><Height>480</Height><Holes><Hole><CenterX>160</CenterX><CenterY>240</CenterY><Paths><Path>118,190;86,156;2,32;</Path><Path>10,410;</Path><Path>312,406;</Path><Path>316,33;</Path><Path>96,240;72,239;49,226;44,217;49,189;69,170;91,158;104,154;130,138;139,135;188,111;314,32;</Path><Path>207,241;231,241;250,237;260,225;261,198;239,169;211,149;149,128;2,33;</Path><Path>75,247;63,252;51,260;45,265;42,280;45,287;56,301;65,307;105,323;143,330;181,333;199,341;313,406;</Path><Path>194,246;210,249;231,250;247,260;254,268;259,278;259,297;258,320;254,334;247,344;220,352;203,352;158,344;136,333;118,315;93,304;84,304;71,308;56,320;46,331;10,408;</Path><Path>88,225;74,209;45,186;49,151;81,139;126,128;181,129;252,92;315,33;</Path><Path>206,225;226,211;229,190;222,179;199,167;165,151;1,34;</Path><Path>198,251;257,246;275,235;287,214;293,178;280,160;234,139;217,131;187,117;146,103;2,33;</Path><Path>117,267;103,270;85,270;70,270;61,268;34,249;32,207;40,186;62,140;112,115;161,96;191,89;317,30;</Path><Path>145,277;137,285;123,291;100,292;57,289;37,282;28,278;14,244;20,176;29,154;44,139;53,123;93,101;151,75;315,31;</Path><Path>95,212;93,195;113,168;152,158;195,136;312,31;</Path><Path>173,199;168,184;163,178;137,155;126,147;6,32;</Path><Path>185,255;200,259;210,260;246,260;282,239;296,219;301,198;298,165;293,151;279,137;248,123;212,114;187,112;129,108;115,108;81,102;53,98;7,36;</Path><Path>240,262;246,265;251,287;249,293;231,306;187,309;157,309;136,304;114,296;101,290;57,220;3,31;</Path><Path>196,292;197,306;191,316;177,324;157,326;140,324;117,312;106,301;94,282;88,270;74,189;37,104;6,30;</Path><Path>202,269;208,281;210,289;210,305;209,319;203,336;195,349;180,360;154,365;123,363;109,356;98,342;90,333;86,319;5,32;</Path><Path>223,271;229,284;228,307;224,319;213,342;208,362;199,386;195,392;184,396;161,386;149,375;131,357;118,327;58,273;42,239;24,198;7,30;</Path><Path>115,273;109,290;107,312;103,341;109,360;115,364;148,369;193,353;253,317;281,279;285,244;313,28;</Path><Path>140,193;112,170;85,183;62,200;50,223;46,235;47,265;72,288;125,303;157,303;221,277;243,264;259,199;313,32;</Path><Path>174,186;167,180;148,161;121,147;99,142;45,170;25,202;16,221;14,268;49,305;79,315;147,317;203,303;220,291;313,28;</Path><Path>106,219;86,218;69,227;44,250;44,277;66,313;90,329;117,325;155,305;177,290;193,277;204,256;242,190;319,25;</Path><Path>181,180;177,157;172,147;149,138;103,139;77,147;68,156;58,171;41,207;33,243;36,269;54,299;76,333;93,345;127,355;184,373;224,384;253,391;310,406;</Path><Path>195,215;205,214;216,206;219,192;220,180;217,174;198,161;158,148;124,154;83,178;79,191;75,231;73,269;83,314;95,336;110,361;132,372;193,388;264,394;310,405;</Path><Path>153,185;160,181;172,173;185,170;200,167;232,187;250,213;261,237;274,271;310,405;</Path><Path>108,202;99,188;99,167;99,159;123,153;137,157;159,166;192,193;207,212;217,240;227,267;244,302;309,404;</Path><Path>153,289;146,305;131,314;104,313;66,302;49,271;46,236;62,203;78,184;113,159;142,151;182,162;214,214;225,227;258,286;287,340;316,405;</Path><Path>88,206;74,179;84,159;93,149;110,136;138,129;148,129;182,142;196,159;210,189;223,225;234,257;246,287;250,311;253,331;312,403;</Path><Path>247,226;270,214;274,204;275,183;270,165;262,142;242,117;225,116;209,112;151,118;119,136;98,161;69,212;59,242;47,288;9,409;</Path><Path>186,185;187,177;185,156;178,146;162,136;148,132;133,130;99,127;87,131;69,140;56,155;48,177;47,195;48,214;52,228;56,242;59,255;68,271;75,285;103,310;118,318;135,326;152,333;172,347;180,349;200,358;207,361;315,403;</Path><Path>133,178;131,172;135,158;142,149;152,141;160,137;172,135;203,143;218,156;233,175;244,193;249,218;245,263;229,304;210,327;168,350;116,369;97,377;8,409;</Path><Path>200,163;202,147;190,112;187,111;164,110;109,116;84,138;64,165;44,201;30,250;27,278;11,405;</Path><Path>154,165;198,154;225,155;237,167;252,194;257,224;255,268;246,295;234,320;215,346;148,373;120,375;10,405;</Path><Path>123,184;119,161;117,152;134,133;159,123;185,122;223,119;231,130;249,168;258,196;265,214;269,236;269,263;261,290;250,313;232,334;193,347;161,361;73,377;57,374;8,402;</Path><Path>168,284;165,294;159,305;146,314;131,316;104,314;91,304;79,287;68,255;68,211;108,146;172,137;226,139;243,149;265,185;279,230;284,285;279,303;249,325;228,329;190,323;162,317;112,328;94,340;78,351;47,373;11,405;</Path><Path>219,169;218,138;215,129;209,121;193,114;161,112;131,123;101,139;86,159;78,174;61,220;52,265;49,289;11,402;</Path><Path>171,275;187,285;197,285;216,280;235,277;257,269;279,258;298,226;302,201;294,176;274,136;230,129;218,131;166,156;123,183;95,211;80,239;61,301;10,405;</Path><Path>77,230;63,218;52,199;51,169;63,152;83,137;102,111;120,102;136,99;169,98;192,100;205,104;211,105;230,107;251,118;255,121;270,140;273,155;273,182;259,230;234,271;215,288;185,315;163,330;150,341;9,406;</Path><Path>216,219;233,213;248,198;256,161;259,139;258,119;248,108;232,100;195,92;173,91;117,99;100,105;73,123;64,140;79,191;96,235;109,255;128,285;136,294;190,315;238,347;312,404;</Path></Paths></Hole></Holes></Map>";
    /**
     * Same XML layout as map1, but with two holes, each carrying its own centre point and its own
     * list of paths.
     */
    String map2 = "<Map><Width>320</Width><Height>480</Height><Holes><Hole><CenterX>223</CenterX><CenterY>178</CenterY><Paths><Path>210,110;192,101;156,103;124,109;92,126;68,142;44,181;30,226;28,252;23,284;23,304;16,407;</Path><Path>180,139;166,137;154,137;139,145;135,159;135,162;140,178;150,201;164,226;174,250;176,279;162,307;149,320;126,339;106,353;14,408;</Path><Path>270,159;276,163;282,172;284,190;285,208;285,241;284,258;289,328;298,409;306,424;</Path><Path>255,126;251,104;223,85;211,85;173,81;147,85;130,87;124,100;122,137;126,162;135,183;163,203;190,230;208,263;217,285;230,315;308,426;</Path><Path>182,118;164,116;152,118;129,126;101,140;85,157;85,171;91,184;114,197;139,209;217,245;237,267;251,304;306,422;</Path><Path>247,215;250,237;236,263;210,292;186,319;147,344;17,404;</Path><Path>267,194;275,213;277,239;265,270;249,287;236,303;194,337;15,408;</Path><Path>278,188;287,201;295,226;297,248;297,259;290,279;274,309;256,327;226,346;16,408;</Path><Path>226,106;217,84;201,62;166,53;130,61;105,70;80,84;51,112;36,139;30,175;33,304;37,329;37,357;16,407;</Path><Path>196,123;176,104;156,96;128,91;98,110;97,136;107,168;126,223;139,248;149,266;161,292;179,320;209,358;308,424;</Path><Path>148,128;138,136;132,170;146,206;179,281;201,310;228,345;309,424;</Path><Path>226,212;233,236;247,263;257,284;310,424;</Path><Path>141,159;106,162;76,174;50,187;27,215;14,250;14,275;51,313;90,338;176,383;309,421;</Path><Path>114,148;100,150;83,156;54,170;27,181;20,197;25,237;33,270;46,293;65,310;88,321;310,422;</Path><Path>175,171;161,178;145,184;136,205;132,240;133,254;136,275;132,294;124,316;114,328;87,350;63,363;47,378;13,410;</Path><Path>184,190;175,205;170,219;168,239;167,256;170,264;177,275;189,283;206,285;235,268;257,256;273,240;281,199;281,187;265,141;228,96;183,95;1,34;</Path><Path>254,146;265,147;285,149;293,166;298,195;298,217;293,237;275,252;213,240;159,218;102,168;2,33;</Path><Path>248,192;263,221;274,237;277,246;277,260;271,277;260,284;222,292;210,296;180,293;167,281;136,233;3,35;</Path><Path>263,122;269,123;280,131;292,146;297,161;299,180;300,228;296,261;291,283;284,306;280,318;272,327;252,335;232,343;217,343;183,327;165,309;135,260;63,135;4,37;</Path><Path>168,165;118,136;101,125;4,34;</Path><Path>158,126;132,125;86,129;52,137;30,147;16,170;8,199;8,225;21,270;42,322;44,339;45,350;42,360;17,403;</Path></Paths></Hole><Hole><CenterX>83</CenterX><CenterY>268</CenterY><Paths><Path>117,307;135,322;153,329;164,341;309,416;</Path><Path>113,283;140,300;170,305;189,315;221,319;241,316;256,313;271,290;302,225;303,189;289,160;268,132;262,116;310,35;</Path><Path>58,209;39,146;4,35;</Path><Path>85,220;75,190;67,175;6,32;</Path><Path>78,291;84,307;95,320;118,336;148,341;175,342;201,342;236,336;255,326;273,309;295,276;297,211;288,174;285,124;309,35;</Path><Path>81,315;92,336;129,362;149,364;180,338;191,302;182,257;149,223;133,204;7,34;</Path><Path>104,307;136,319;185,329;207,325;226,304;220,277;182,244;3,32;</Path><Path>135,273;143,273;178,264;189,259;214,251;236,245;267,230;273,224;286,202;293,180;293,156;288,147;241,97;193,81;6,34;</Path><Path>112,229;108,199;96,187;85,187;67,188;56,194;44,209;37,222;31,231;26,253;24,264;29,292;35,309;61,337;78,348;116,359;136,363;195,374;310,417;</Path><Path>71,299;71,309;78,324;87,330;101,337;128,341;148,340;169,334;223,312;225,282;212,248;161,210;7,34;</Path><Path>123,278;139,280;146,280;152,268;154,253;151,236;124,183;111,159;105,148;94,128;4,33;</Path><Path>110,253;122,244;124,228;129,208;134,151;112,123;88,104;5,33;</Path><Path>48,233;33,188;3,35;</Path><Path>109,312;188,317;198,315;233,300;274,268;285,252;301,226;307,199;308,36;</Path><Path>18,212;19,168;51,147;97,115;125,103;312,33;</Path><Path>52,208;60,177;74,163;95,155;131,136;307,34;</Path><Path>94,309;106,332;121,340;147,335;156,318;162,283;162,267;158,250;144,221;131,180;130,154;140,133;151,115;180,96;207,86;222,85;311,35;</Path><Path>67,309;67,321;71,336;78,343;90,351;96,357;117,361;131,357;150,344;161,323;163,302;165,278;165,274;156,255;154,190;151,152;170,121;209,109;226,102;308,33;</Path><Path>150,280;187,271;237,255;267,233;283,202;274,145;261,88;307,34;</Path><Path>86,201;92,158;114,122;148,92;183,75;221,48;306,33;</Path><Path>140,285;167,303;196,321;234,340;249,355;310,415;</Path><Path>73,206;84,158;107,135;123,118;165,99;204,79;313,32;</Path><Path>96,214;110,179;135,155;173,127;216,104;311,32;</Path><Path>120,262;137,265;157,271;204,297;247,335;270,356;311,424;</Path></Paths></Hole></Holes></Map>";


    /**
     * Level number that InitData switches on: 1 to 20 have their own settings, and any other value
     * falls to the default branch.
     */
    public int currentLevel = 1;
    public int score = 0;

    /**
     * Remaining hearts, lowered one at a time by subHeart and held at zero once exhausted.
     */
    public int heart = 5;

    /**
     * Countdown to the next level: addScore subtracts getScoreUp from it and levels up once it is
     * zero or less. With 100 and a step of 10, a level takes ten addScore calls.
     */
    public int scoreToUpLevel = 100;


    /**
     * Bounds for getSpeed. Only their difference, counted in whole tenths, decides how many
     * distinct speeds can come out.
     */
    public float minSpeed = 1;
    public float maxSpeed = 1.2f;


    /**
     * Bounds for getRateSpawn, turned into tenths the same way as the speed bounds.
     */
    public float minSpawn = 0.5f;
    public float maxSpawn = 1.0f;

    /**
     * While true, addScore stops lowering scoreToUpLevel, so the level no longer advances.
     * addScore sets it on reaching level 11, and nothing in this class clears it.
     */
    public Boolean isWaitToInitMap = false;

    /**
     * Per-level value from InitData: 1.5 at level one, 1.0 at levels 2 and 3, and 0.5 from level 4
     * on.
     */
    public float timeDelay = 0;

    public float delay = 0;

    /**
     * getID returns the special id 10 with odds of one in this value. It must stay positive,
     * because Random.nextInt throws IllegalArgumentException on a bound of zero or less.
     */
    public int ongSpawn = 30;

    public Boolean isHappy = false;

    /**
     * Sets level-one values directly rather than calling InitData. Until the first level-up, this
     * gives a spawn range of 0.5 to 1.0, timeDelay 0 and ongSpawn 30, where InitData's level-one
     * case would give 0.1 to 0.7, 1.5 and 27.
     */
    public Level()
    {
        currentLevel = 1;
        score = 0;
        heart = 5;
        scoreToUpLevel = 100;
        minSpeed = 1;
        maxSpeed = 1.2f;
        minSpawn = 0.5f;
        maxSpawn = 1.0f;
        isWaitToInitMap = false;
        timeDelay = 0;


        delay = 0;

        // Starting id pool for getID. InitData replaces the whole array at every level change
        // instead of editing it.
        a_id = new int[]{1,2,3,4,5,6,7};
    }


    /**
     * Pool that getID draws from with equal weight. No InitData branch puts 10 in it, so 10 only
     * comes from getID's separate special roll.
     */
    public int[] a_id;




    //Spawn
    public float getRateSpawn()
    {
        // Turns the range into whole tenths by truncating the cast. With the constructor's 0.5 and
        // 1.0 the difference is 0.5, so f is 5.
        int f = (int) ((maxSpawn-minSpawn)*10);
        // Equal or inverted bounds give zero or less, and nextInt would throw on that, so the
        // minimum is returned as it is.
        if(f <= 0)
            return minSpawn;
        // A new Random is built on every call, so nothing carries over from one draw to the next.
        Random ranSpawn = new Random();
        // nextInt(f) yields 0 to f-1. With f = 5 the offset runs from 0.0 to 0.4 and the result
        // from 0.5 to 0.9, so the maximum itself is never returned.
        float result = ranSpawn.nextInt(f)/10f ;
        return minSpawn+result;
    }

    //Score


    public int getScoreUp()
    {
        // Fixed step of 10 points, used both to raise the score and to lower the level countdown.
        return 10;
    }

    /**
     * Credits one scoring event, possibly advancing the level, and returns the new running total.
     */
    public int addScore()
    {
        // The countdown moves only while not waiting. Starting from 100 and lowering by 10 each
        // call, the tenth call brings it to 0 and triggers the level-up below.
        if(!isWaitToInitMap) scoreToUpLevel -= getScoreUp();


        // This check also runs while waiting. Because the countdown was not lowered and InitData
        // left it positive, it cannot pass then.
        if(scoreToUpLevel<=0)
        {
            currentLevel++;
            // Runs after the increment, so the values loaded belong to the new level, including a
            // fresh scoreToUpLevel. Reaching level 10 loads 150, which takes fifteen calls.
            InitData();
            // InitData has already loaded level 11's values when this flag is set, so those stay
            // in force while the countdown is frozen.
            if(currentLevel==11)
            {
                isWaitToInitMap = true;
            }
        }
        // The score rises by 10 on every call, including calls made while waiting and the call
        // that levels up.
        score+=getScoreUp();

        return score;
    }
    public int subScore()
    {
        // Fixed penalty of 50, clamped at zero: a score of 30 becomes 0, not -20.
        score-=50;
        if(score<0)
            score=0;
        return score;
    }
    public int subHeart()
    {
        // At zero hearts the count stays at 0, so repeated calls keep returning 0 rather than a
        // negative count.
        if(heart>0)
            heart--;

        return heart;
    }
    public int getScore(){return score;}

    /**
     * Picks the id for the next spawn: first a special roll for 10, then a uniform choice from
     * a_id.
     */
    public int getID()
    {
        // one chance in ongSpawn of the special id 10
        if(new Random().nextInt(ongSpawn)==0)
            return 10;

        // A null or empty pool falls back to 0. The constructor and every InitData branch store a
        // non-empty array, so through them this branch is not taken.
        if(a_id!=null&&a_id.length>0) {
            // Uniform choice: with a seven-id pool, each id has one chance in seven once the
            // special roll has missed.
            int index = new Random().nextInt(a_id.length);
            return a_id[index];
        }else{
            return  0;
        }
    }


    public float getSpeed()
    {
        // Same tenths scheme as getRateSpawn. With 1 and 1.2f the float difference is just above
        // 0.2, so f becomes 2 and the result is 1.0 or 1.1.
        int f = (int) ((maxSpeed-minSpeed)*10);
        if(f>0){
            Random ranSpeed = new Random();
            float result = ranSpeed.nextInt(f)/10f ;
            return minSpeed+result;
        }else
            return minSpeed;
    }

    /**
     * Loads the settings for currentLevel. addScore calls it right after raising the level, and it
     * must run after any change to currentLevel for the other getters to reflect the new level.
     */
    public void InitData()
    {
        switch (currentLevel)
        {
            // Across levels 1 to 10, ongSpawn drops by two per level, making id 10 more frequent,
            // while the speed range climbs.
            case 1:
                ongSpawn = 27;
                a_id = new int[]{1,2,3,4,5,6,7};
                timeDelay = 1.5f;
                scoreToUpLevel = 100;
                //speed
                minSpeed = 1;
                maxSpeed = 1.2f;
                //spawn
                minSpawn = 0.1f;
                maxSpawn = 0.7f;
                break;
            case 2:
                ongSpawn = 25;
                a_id = new int[]{1,2,3,4,5,6,7};
                timeDelay = 1.0f;
                scoreToUpLevel = 100;
                //speed
                minSpeed = 1.2f;
                maxSpeed = 1.3f;
                //spawn
                minSpawn = 0.2f;
                maxSpawn = 0.8f;
                break;
            case 3:
                ongSpawn = 23;
                a_id = new int[]{1,2,3,4,5,6,7};
                timeDelay = 1.0f;
                scoreToUpLevel = 100;
                //speed
                minSpeed = 1.2f;
                maxSpeed = 1.4f;
                //spawn
                minSpawn = 0.3f;
                maxSpawn = 0.9f;
                break;
            case 4:
                ongSpawn = 21;
                // Level 4 switches to the pool 8, 9 and 11 to 15, which skips 10. Later levels
                // alternate between this pool and 1 to 7.
                a_id = new int[]{8,9,11,12,13,14,15};
                timeDelay = 0.5f;
                scoreToUpLevel = 100;
                //speed
                minSpeed = 1.2f;
                maxSpeed = 1.5f;
                //spawn
                minSpawn = 0.4f;
                maxSpawn = 1.0f;
                break;
            case 5:
                ongSpawn = 19;
                a_id = new int[]{8,9,11,12,13,14,15};
                timeDelay = 0.5f;
                scoreToUpLevel = 100;
                //speed
                minSpeed = 1.2f;
                maxSpeed = 1.6f;
                //spawn
                minSpawn = 0.3f;
                maxSpawn = 1.0f;
                break;
            case 6:
                ongSpawn = 17;
                a_id = new int[]{8,9,11,12,13,14,15};
                timeDelay = 0.5f;
                scoreToUpLevel = 100;
                //speed
                minSpeed = 1.3f;
                maxSpeed = 1.7f;
                //spawn
                minSpawn = 0.3f;
                maxSpawn = 0.9f;
                break;
            case 7:
                ongSpawn = 15;
                a_id = new int[]{1,2,3,4,5,6,7};
                timeDelay = 0.5f;
                scoreToUpLevel = 100;
                //speed
                minSpeed = 1.4f;
                maxSpeed = 1.8f;
                //spawn
                minSpawn = 0.3f;
                maxSpawn = 0.8f;
                break;
            case 8:
                ongSpawn = 13;
                a_id = new int[]{8,9,11,12,13,14,15};
                timeDelay = 0.5f;
                scoreToUpLevel = 100;
                //speed
                minSpeed = 1.5f;
                maxSpeed = 1.9f;
                //spawn
                minSpawn = 0.3f;
                maxSpawn = 0.8f;
                break;
            case 9:
                ongSpawn = 11;
                a_id = new int[]{1,2,3,4,5,6,7};
                timeDelay = 0.5f;
                scoreToUpLevel = 100;
                //speed
                minSpeed = 1.6f;
                maxSpeed = 2.0f;
                //spawn
                minSpawn = 0.3f;
                maxSpawn = 0.8f;
                break;
            case 10:
                ongSpawn = 9;
                // Level 10 merges both pools into fourteen ids and sets a countdown of 150,
                // fifteen addScore calls.
                a_id = new int[]{1,2,3,4,5,6,7,8,9,11,12,13,14,15};
                timeDelay = 0.5f;
                scoreToUpLevel = 150;
                //speed
                minSpeed = 1.6f;
                maxSpeed = 2.0f;
                //spawn
                minSpawn = 0.3f;
                maxSpawn = 0.7f;
                break;

            // Case 11 does not set timeDelay, so it keeps the 0.5 left by level 10. Its other
            // values repeat level one's.
            case 11:
                ongSpawn = 27;
                a_id = new int[]{1,2,3,4,5,6,7};
                scoreToUpLevel = 100;
                //speed
                minSpeed = 1;
                maxSpeed = 1.2f;
                //spawn
                minSpawn = 0.1f;
                maxSpawn = 0.7f;
                break;
            case 12:
                ongSpawn = 25;
                a_id = new int[]{8,9,11,12,13,14,15};
                timeDelay = 0.5f;
                scoreToUpLevel = 100;
                //speed
                minSpeed = 1.2f;
                maxSpeed = 1.3f;
                //spawn
                minSpawn = 0.2f;
                maxSpawn = 0.8f;
                break;
            case 13:
                ongSpawn = 23;
                // From level 13 onward, every case uses the combined fourteen-id pool.
                a_id = new int[]{1,2,3,4,5,6,7,8,9,11,12,13,14,15};
                timeDelay = 0.5f;
                scoreToUpLevel = 100;
                //speed
                minSpeed = 1.2f;
                maxSpeed = 1.4f;
                //spawn
                minSpawn = 0.3f;
                maxSpawn = 0.9f;
                break;
            case 14:
                ongSpawn = 21;
                a_id = new int[]{1,2,3,4,5,6,7,8,9,11,12,13,14,15};
                timeDelay = 0.5f;
                scoreToUpLevel = 100;
                //speed
                minSpeed = 1.2f;
                maxSpeed = 1.5f;
                //spawn
                minSpawn = 0.4f;
                maxSpawn = 1.0f;
                break;
            case 15:
                ongSpawn = 19;
                a_id = new int[]{1,2,3,4,5,6,7,8,9,11,12,13,14,15};
                timeDelay = 0.5f;
                scoreToUpLevel = 100;
                //speed
                minSpeed = 1.2f;
                maxSpeed = 1.6f;
                //spawn
                minSpawn = 0.3f;
                maxSpawn = 1.0f;
                break;
            case 16:
                ongSpawn = 17;
                a_id = new int[]{1,2,3,4,5,6,7,8,9,11,12,13,14,15};
                timeDelay = 0.5f;
                scoreToUpLevel = 100;
                //speed
                minSpeed = 1.3f;
                maxSpeed = 1.7f;
                //spawn
                minSpawn = 0.3f;
                maxSpawn = 0.9f;
                break;
            case 17:
                ongSpawn = 15;
                a_id = new int[]{1,2,3,4,5,6,7,8,9,11,12,13,14,15};
                timeDelay = 0.5f;
                scoreToUpLevel = 100;
                //speed
                minSpeed = 1.4f;
                maxSpeed = 1.8f;
                //spawn
                minSpawn = 0.3f;
                maxSpawn = 0.8f;
                break;
            case 18:
                ongSpawn = 13;
                a_id = new int[]{1,2,3,4,5,6,7,8,9,11,12,13,14,15};
                timeDelay = 0.5f;
                scoreToUpLevel = 100;
                //speed
                minSpeed = 1.5f;
                maxSpeed = 1.9f;
                //spawn
                minSpawn = 0.3f;
                maxSpawn = 0.8f;
                break;
            case 19:
                ongSpawn = 11;
                a_id = new int[]{1,2,3,4,5,6,7,8,9,11,12,13,14,15};
                timeDelay = 0.5f;
                scoreToUpLevel = 100;
                //speed
                minSpeed = 1.6f;
                maxSpeed = 2.0f;
                //spawn
                minSpawn = 0.3f;
                maxSpawn = 0.8f;
                break;
            case 20:
                ongSpawn = 9;
                a_id = new int[]{1,2,3,4,5,6,7,8,9,11,12,13,14,15};
                timeDelay = 0.5f;
                scoreToUpLevel = 100;
                //speed
                minSpeed = 1.7f;
                maxSpeed = 2.1f;
                //spawn
                minSpawn = 0.3f;
                maxSpawn = 0.7f;
                break;

            // Any level above 20, or below 1, takes these values: the best special-id odds, one in
            // seven, and a countdown of 1000, which takes one hundred addScore calls.
            default:
                ongSpawn = 7;
                a_id = new int[]{1,2,3,4,5,6,7,8,9,11,12,13,14,15};
                timeDelay = 0.5f;
                scoreToUpLevel = 1000;
                //speed
                minSpeed = 1.8f;
                maxSpeed = 2.2f;
                //spawn
                minSpawn = 0.3f;
                maxSpawn = 0.6f;
                break;
        }
    }
}
