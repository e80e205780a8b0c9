/*
 * Declares 1689 public int constants and nothing else, so there are no methods, no mutable state
 * and no call order to respect. Each field is a compile-time constant, and Java copies it into
 * every class that reads it. Every value lies between 0x7f070000 and 0x7f07069f, all share the
 * upper 16 bits 0x7f07, and no two fields hold the same value. Values rise in the order the field
 * names sort by character code: digits first, then uppercase letters, then the underscore, then
 * lowercase letters. The low 16 bits step by one from field to field except in three places, where
 * they step by 2, 5 and 3, so a value is not always the first value plus the field's position.
 */
package app.resources;

/**
 * Declared final, so no subclass can be made. No constructor is written, so Java supplies a public
 * no-argument one, but an instance carries no data because every member is static; code reads the
 * fields through the class name.
 */
public final class DimenIds {
  /**
   * Lowest value in the class. It comes first because uppercase 'L' (0x4c) sorts before both '_'
   * (0x5f) and every lowercase letter. The low 16 bits of any field give its distance from this
   * one; for example 0x7f070004 & 0xffff is 4, the offset of _100ssp. Every field is a
   * compile-time constant, so an edited value reaches an already compiled caller only after that
   * caller is rebuilt, because each caller holds its own copy of the number.
   */
  public static final int LoadingDots_dots_size_default = 0x7f070000;

  /**
   * Follows the field above because the two names agree up to 'dots_s', and then 'p' (0x70)
   * outranks 'i' (0x69). Its low half, 1, is one more than the previous field's; that step of one
   * holds for every field before the first jump.
   */
  public static final int LoadingDots_dots_space_default = 0x7f070001;

  /**
   * Last of the three uppercase-led names, at offset 2, because 'j' sorts after 'd' and so after
   * both 'dots' names. Offsets 0 to 2 therefore belong to this group, and the underscore-led names
   * start at 3.
   */
  public static final int LoadingDots_jump_height_default = 0x7f070002;

  /**
   * First of the underscore-led numeric names, at offset 3. Names compare character by character,
   * not as numbers, so _100sdp comes before _10sdp: after the shared '_10', the next characters
   * are '0' (0x30) and 's' (0x73). Code that needs these fields in numeric order must sort by the
   * number inside the name, not by the value.
   */
  public static final int _100sdp = 0x7f070003;

  /**
   * The only three-digit name ending in ssp: ssp names cover 1 to 100, while sdp names cover 1 to
   * 600. It follows _100sdp because 'd' (0x64) sorts before 's' (0x73), the same rule that puts
   * each sdp name just ahead of the ssp name with the same number.
   */
  public static final int _100ssp = 0x7f070004;

  /**
   * _101sdp to _109sdp take offsets 5 to 13, one apart, because no other name falls between them
   * in character order.
   */
  public static final int _101sdp = 0x7f070005;

  public static final int _102sdp = 0x7f070006;

  public static final int _103sdp = 0x7f070007;

  public static final int _104sdp = 0x7f070008;

  public static final int _105sdp = 0x7f070009;

  public static final int _106sdp = 0x7f07000a;

  public static final int _107sdp = 0x7f07000b;

  public static final int _108sdp = 0x7f07000c;

  public static final int _109sdp = 0x7f07000d;

  /**
   * Offset 14, placed after _109sdp because '9' (0x39) sorts before 's'. Inside each leading pair
   * such as '_1k', the order is the ten three-digit sdp names, then the two-digit sdp name, then
   * its ssp partner: twelve fields per pair.
   */
  public static final int _10sdp = 0x7f07000e;

  public static final int _10ssp = 0x7f07000f;

  /**
   * Worked from the twelve-per-pair rule: the '_10' run ends at offset 15 with _10ssp, so _110sdp
   * is 16. _120sdp then lands at 16 + 12 = 28 (0x1c), and _130sdp at 40 (0x28).
   */
  public static final int _110sdp = 0x7f070010;

  public static final int _111sdp = 0x7f070011;

  public static final int _112sdp = 0x7f070012;

  public static final int _113sdp = 0x7f070013;

  public static final int _114sdp = 0x7f070014;

  public static final int _115sdp = 0x7f070015;

  public static final int _116sdp = 0x7f070016;

  public static final int _117sdp = 0x7f070017;

  public static final int _118sdp = 0x7f070018;

  public static final int _119sdp = 0x7f070019;

  /**
   * _11sdp is offset 26, ten past _110sdp, because _110 through _119 fill the ten slots before it.
   * The same gap of ten separates _1k0sdp from _1ksdp for every k from 1 to 9.
   */
  public static final int _11sdp = 0x7f07001a;

  public static final int _11ssp = 0x7f07001b;

  public static final int _120sdp = 0x7f07001c;

  public static final int _121sdp = 0x7f07001d;

  public static final int _122sdp = 0x7f07001e;

  public static final int _123sdp = 0x7f07001f;

  public static final int _124sdp = 0x7f070020;

  public static final int _125sdp = 0x7f070021;

  public static final int _126sdp = 0x7f070022;

  public static final int _127sdp = 0x7f070023;

  public static final int _128sdp = 0x7f070024;

  public static final int _129sdp = 0x7f070025;

  public static final int _12sdp = 0x7f070026;

  public static final int _12ssp = 0x7f070027;

  public static final int _130sdp = 0x7f070028;

  public static final int _131sdp = 0x7f070029;

  public static final int _132sdp = 0x7f07002a;

  public static final int _133sdp = 0x7f07002b;

  public static final int _134sdp = 0x7f07002c;

  public static final int _135sdp = 0x7f07002d;

  public static final int _136sdp = 0x7f07002e;

  public static final int _137sdp = 0x7f07002f;

  public static final int _138sdp = 0x7f070030;

  public static final int _139sdp = 0x7f070031;

  public static final int _13sdp = 0x7f070032;

  public static final int _13ssp = 0x7f070033;

  public static final int _140sdp = 0x7f070034;

  public static final int _141sdp = 0x7f070035;

  public static final int _142sdp = 0x7f070036;

  public static final int _143sdp = 0x7f070037;

  public static final int _144sdp = 0x7f070038;

  public static final int _145sdp = 0x7f070039;

  public static final int _146sdp = 0x7f07003a;

  public static final int _147sdp = 0x7f07003b;

  public static final int _148sdp = 0x7f07003c;

  public static final int _149sdp = 0x7f07003d;

  public static final int _14sdp = 0x7f07003e;

  public static final int _14ssp = 0x7f07003f;

  /**
   * _150sdp is offset 64 (0x40), which equals 16 + 12 × 4, four twelve-field pairs after _110sdp.
   * The low half reaching a round hex value has no special meaning here, since each field is a
   * whole int constant read on its own.
   */
  public static final int _150sdp = 0x7f070040;

  public static final int _151sdp = 0x7f070041;

  public static final int _152sdp = 0x7f070042;

  public static final int _153sdp = 0x7f070043;

  public static final int _154sdp = 0x7f070044;

  public static final int _155sdp = 0x7f070045;

  public static final int _156sdp = 0x7f070046;

  public static final int _157sdp = 0x7f070047;

  public static final int _158sdp = 0x7f070048;

  public static final int _159sdp = 0x7f070049;

  public static final int _15sdp = 0x7f07004a;

  public static final int _15ssp = 0x7f07004b;

  public static final int _160sdp = 0x7f07004c;

  public static final int _161sdp = 0x7f07004d;

  public static final int _162sdp = 0x7f07004e;

  public static final int _163sdp = 0x7f07004f;

  public static final int _164sdp = 0x7f070050;

  public static final int _165sdp = 0x7f070051;

  public static final int _166sdp = 0x7f070052;

  public static final int _167sdp = 0x7f070053;

  public static final int _168sdp = 0x7f070054;

  public static final int _169sdp = 0x7f070055;

  /**
   * _16sdp sits at offset 86. The '_16' pair starts at 76 with _160sdp, and the ten three-digit
   * names _160 to _169 push the two-digit name to 76 + 10.
   */
  public static final int _16sdp = 0x7f070056;

  public static final int _16ssp = 0x7f070057;

  public static final int _170sdp = 0x7f070058;

  public static final int _171sdp = 0x7f070059;

  public static final int _172sdp = 0x7f07005a;

  public static final int _173sdp = 0x7f07005b;

  public static final int _174sdp = 0x7f07005c;

  public static final int _175sdp = 0x7f07005d;

  public static final int _176sdp = 0x7f07005e;

  public static final int _177sdp = 0x7f07005f;

  public static final int _178sdp = 0x7f070060;

  public static final int _179sdp = 0x7f070061;

  public static final int _17sdp = 0x7f070062;

  public static final int _17ssp = 0x7f070063;

  public static final int _180sdp = 0x7f070064;

  public static final int _181sdp = 0x7f070065;

  public static final int _182sdp = 0x7f070066;

  public static final int _183sdp = 0x7f070067;

  public static final int _184sdp = 0x7f070068;

  public static final int _185sdp = 0x7f070069;

  public static final int _186sdp = 0x7f07006a;

  public static final int _187sdp = 0x7f07006b;

  public static final int _188sdp = 0x7f07006c;

  public static final int _189sdp = 0x7f07006d;

  public static final int _18sdp = 0x7f07006e;

  public static final int _18ssp = 0x7f07006f;

  public static final int _190sdp = 0x7f070070;

  public static final int _191sdp = 0x7f070071;

  public static final int _192sdp = 0x7f070072;

  public static final int _193sdp = 0x7f070073;

  public static final int _194sdp = 0x7f070074;

  public static final int _195sdp = 0x7f070075;

  public static final int _196sdp = 0x7f070076;

  public static final int _197sdp = 0x7f070077;

  public static final int _198sdp = 0x7f070078;

  public static final int _199sdp = 0x7f070079;

  /**
   * _19sdp closes the last '_1k' pair at offset 122, with _19ssp at 123. The single-digit name
   * waits for every longer '_1' name, because '9' sorts before 's'.
   */
  public static final int _19sdp = 0x7f07007a;

  public static final int _19ssp = 0x7f07007b;

  /**
   * Offset 124. Offsets 3 to 123 hold the 121 longer '_1' names: 100 three-digit sdp names,
   * _100ssp, and ten two-digit sdp and ssp pairs. 3 + 121 = 124.
   */
  public static final int _1sdp = 0x7f07007c;

  public static final int _1ssp = 0x7f07007d;

  /**
   * Offset 126, right after _1sdp and _1ssp. Each hundreds block from 2 to 5 holds 122 fields: 100
   * three-digit sdp names, ten two-digit sdp and ssp pairs, and the single-digit pair. So _300sdp
   * is 126 + 122 = 248 (0xf8), and _400sdp is 370 (0x172).
   */
  public static final int _200sdp = 0x7f07007e;

  public static final int _201sdp = 0x7f07007f;

  public static final int _202sdp = 0x7f070080;

  public static final int _203sdp = 0x7f070081;

  public static final int _204sdp = 0x7f070082;

  public static final int _205sdp = 0x7f070083;

  public static final int _206sdp = 0x7f070084;

  public static final int _207sdp = 0x7f070085;

  public static final int _208sdp = 0x7f070086;

  public static final int _209sdp = 0x7f070087;

  /**
   * Offset 136, ten past _200sdp, for the same reason as in the hundred block. _21sdp follows at
   * 148 because _210sdp starts its pair at 138.
   */
  public static final int _20sdp = 0x7f070088;

  public static final int _20ssp = 0x7f070089;

  public static final int _210sdp = 0x7f07008a;

  public static final int _211sdp = 0x7f07008b;

  public static final int _212sdp = 0x7f07008c;

  public static final int _213sdp = 0x7f07008d;

  public static final int _214sdp = 0x7f07008e;

  public static final int _215sdp = 0x7f07008f;

  public static final int _216sdp = 0x7f070090;

  public static final int _217sdp = 0x7f070091;

  public static final int _218sdp = 0x7f070092;

  public static final int _219sdp = 0x7f070093;

  public static final int _21sdp = 0x7f070094;

  public static final int _21ssp = 0x7f070095;

  public static final int _220sdp = 0x7f070096;

  public static final int _221sdp = 0x7f070097;

  public static final int _222sdp = 0x7f070098;

  public static final int _223sdp = 0x7f070099;

  public static final int _224sdp = 0x7f07009a;

  public static final int _225sdp = 0x7f07009b;

  public static final int _226sdp = 0x7f07009c;

  public static final int _227sdp = 0x7f07009d;

  public static final int _228sdp = 0x7f07009e;

  public static final int _229sdp = 0x7f07009f;

  public static final int _22sdp = 0x7f0700a0;

  public static final int _22ssp = 0x7f0700a1;

  public static final int _230sdp = 0x7f0700a2;

  public static final int _231sdp = 0x7f0700a3;

  public static final int _232sdp = 0x7f0700a4;

  public static final int _233sdp = 0x7f0700a5;

  public static final int _234sdp = 0x7f0700a6;

  public static final int _235sdp = 0x7f0700a7;

  public static final int _236sdp = 0x7f0700a8;

  public static final int _237sdp = 0x7f0700a9;

  public static final int _238sdp = 0x7f0700aa;

  public static final int _239sdp = 0x7f0700ab;

  public static final int _23sdp = 0x7f0700ac;

  public static final int _23ssp = 0x7f0700ad;

  public static final int _240sdp = 0x7f0700ae;

  public static final int _241sdp = 0x7f0700af;

  public static final int _242sdp = 0x7f0700b0;

  public static final int _243sdp = 0x7f0700b1;

  public static final int _244sdp = 0x7f0700b2;

  public static final int _245sdp = 0x7f0700b3;

  public static final int _246sdp = 0x7f0700b4;

  public static final int _247sdp = 0x7f0700b5;

  public static final int _248sdp = 0x7f0700b6;

  public static final int _249sdp = 0x7f0700b7;

  public static final int _24sdp = 0x7f0700b8;

  public static final int _24ssp = 0x7f0700b9;

  public static final int _250sdp = 0x7f0700ba;

  public static final int _251sdp = 0x7f0700bb;

  public static final int _252sdp = 0x7f0700bc;

  public static final int _253sdp = 0x7f0700bd;

  public static final int _254sdp = 0x7f0700be;

  public static final int _255sdp = 0x7f0700bf;

  public static final int _256sdp = 0x7f0700c0;

  public static final int _257sdp = 0x7f0700c1;

  public static final int _258sdp = 0x7f0700c2;

  public static final int _259sdp = 0x7f0700c3;

  public static final int _25sdp = 0x7f0700c4;

  public static final int _25ssp = 0x7f0700c5;

  public static final int _260sdp = 0x7f0700c6;

  public static final int _261sdp = 0x7f0700c7;

  public static final int _262sdp = 0x7f0700c8;

  public static final int _263sdp = 0x7f0700c9;

  public static final int _264sdp = 0x7f0700ca;

  public static final int _265sdp = 0x7f0700cb;

  public static final int _266sdp = 0x7f0700cc;

  public static final int _267sdp = 0x7f0700cd;

  public static final int _268sdp = 0x7f0700ce;

  public static final int _269sdp = 0x7f0700cf;

  public static final int _26sdp = 0x7f0700d0;

  public static final int _26ssp = 0x7f0700d1;

  public static final int _270sdp = 0x7f0700d2;

  public static final int _271sdp = 0x7f0700d3;

  public static final int _272sdp = 0x7f0700d4;

  public static final int _273sdp = 0x7f0700d5;

  public static final int _274sdp = 0x7f0700d6;

  public static final int _275sdp = 0x7f0700d7;

  public static final int _276sdp = 0x7f0700d8;

  public static final int _277sdp = 0x7f0700d9;

  public static final int _278sdp = 0x7f0700da;

  public static final int _279sdp = 0x7f0700db;

  public static final int _27sdp = 0x7f0700dc;

  public static final int _27ssp = 0x7f0700dd;

  public static final int _280sdp = 0x7f0700de;

  public static final int _281sdp = 0x7f0700df;

  public static final int _282sdp = 0x7f0700e0;

  public static final int _283sdp = 0x7f0700e1;

  public static final int _284sdp = 0x7f0700e2;

  public static final int _285sdp = 0x7f0700e3;

  public static final int _286sdp = 0x7f0700e4;

  public static final int _287sdp = 0x7f0700e5;

  public static final int _288sdp = 0x7f0700e6;

  public static final int _289sdp = 0x7f0700e7;

  public static final int _28sdp = 0x7f0700e8;

  public static final int _28ssp = 0x7f0700e9;

  public static final int _290sdp = 0x7f0700ea;

  public static final int _291sdp = 0x7f0700eb;

  public static final int _292sdp = 0x7f0700ec;

  public static final int _293sdp = 0x7f0700ed;

  public static final int _294sdp = 0x7f0700ee;

  public static final int _295sdp = 0x7f0700ef;

  public static final int _296sdp = 0x7f0700f0;

  public static final int _297sdp = 0x7f0700f1;

  public static final int _298sdp = 0x7f0700f2;

  public static final int _299sdp = 0x7f0700f3;

  public static final int _29sdp = 0x7f0700f4;

  public static final int _29ssp = 0x7f0700f5;

  /**
   * _2sdp is offset 246 and _2ssp 247. This single-digit pair is what separates the 200 block from
   * the 300 block; without it, _300sdp would be 246 rather than 248.
   */
  public static final int _2sdp = 0x7f0700f6;

  public static final int _2ssp = 0x7f0700f7;

  /**
   * Offset 248, confirming the 122-field block size: 126 + 122. The same shape repeats for the
   * 300, 400 and 500 blocks.
   */
  public static final int _300sdp = 0x7f0700f8;

  public static final int _301sdp = 0x7f0700f9;

  public static final int _302sdp = 0x7f0700fa;

  public static final int _303sdp = 0x7f0700fb;

  public static final int _304sdp = 0x7f0700fc;

  public static final int _305sdp = 0x7f0700fd;

  public static final int _306sdp = 0x7f0700fe;

  public static final int _307sdp = 0x7f0700ff;

  /**
   * Offset 256 (0x100), the first field whose low half needs three hex digits. Nothing in the
   * class treats this boundary differently; ordering continues by character.
   */
  public static final int _308sdp = 0x7f070100;

  public static final int _309sdp = 0x7f070101;

  public static final int _30sdp = 0x7f070102;

  public static final int _30ssp = 0x7f070103;

  public static final int _310sdp = 0x7f070104;

  public static final int _311sdp = 0x7f070105;

  public static final int _312sdp = 0x7f070106;

  public static final int _313sdp = 0x7f070107;

  public static final int _314sdp = 0x7f070108;

  public static final int _315sdp = 0x7f070109;

  public static final int _316sdp = 0x7f07010a;

  public static final int _317sdp = 0x7f07010b;

  public static final int _318sdp = 0x7f07010c;

  public static final int _319sdp = 0x7f07010d;

  public static final int _31sdp = 0x7f07010e;

  public static final int _31ssp = 0x7f07010f;

  public static final int _320sdp = 0x7f070110;

  public static final int _321sdp = 0x7f070111;

  public static final int _322sdp = 0x7f070112;

  public static final int _323sdp = 0x7f070113;

  public static final int _324sdp = 0x7f070114;

  public static final int _325sdp = 0x7f070115;

  public static final int _326sdp = 0x7f070116;

  public static final int _327sdp = 0x7f070117;

  public static final int _328sdp = 0x7f070118;

  public static final int _329sdp = 0x7f070119;

  public static final int _32sdp = 0x7f07011a;

  public static final int _32ssp = 0x7f07011b;

  public static final int _330sdp = 0x7f07011c;

  public static final int _331sdp = 0x7f07011d;

  public static final int _332sdp = 0x7f07011e;

  public static final int _333sdp = 0x7f07011f;

  public static final int _334sdp = 0x7f070120;

  public static final int _335sdp = 0x7f070121;

  public static final int _336sdp = 0x7f070122;

  public static final int _337sdp = 0x7f070123;

  public static final int _338sdp = 0x7f070124;

  public static final int _339sdp = 0x7f070125;

  public static final int _33sdp = 0x7f070126;

  public static final int _33ssp = 0x7f070127;

  public static final int _340sdp = 0x7f070128;

  public static final int _341sdp = 0x7f070129;

  public static final int _342sdp = 0x7f07012a;

  public static final int _343sdp = 0x7f07012b;

  public static final int _344sdp = 0x7f07012c;

  public static final int _345sdp = 0x7f07012d;

  public static final int _346sdp = 0x7f07012e;

  public static final int _347sdp = 0x7f07012f;

  public static final int _348sdp = 0x7f070130;

  public static final int _349sdp = 0x7f070131;

  public static final int _34sdp = 0x7f070132;

  public static final int _34ssp = 0x7f070133;

  public static final int _350sdp = 0x7f070134;

  public static final int _351sdp = 0x7f070135;

  public static final int _352sdp = 0x7f070136;

  public static final int _353sdp = 0x7f070137;

  public static final int _354sdp = 0x7f070138;

  public static final int _355sdp = 0x7f070139;

  public static final int _356sdp = 0x7f07013a;

  public static final int _357sdp = 0x7f07013b;

  public static final int _358sdp = 0x7f07013c;

  public static final int _359sdp = 0x7f07013d;

  public static final int _35sdp = 0x7f07013e;

  public static final int _35ssp = 0x7f07013f;

  public static final int _360sdp = 0x7f070140;

  public static final int _361sdp = 0x7f070141;

  public static final int _362sdp = 0x7f070142;

  public static final int _363sdp = 0x7f070143;

  public static final int _364sdp = 0x7f070144;

  public static final int _365sdp = 0x7f070145;

  public static final int _366sdp = 0x7f070146;

  public static final int _367sdp = 0x7f070147;

  public static final int _368sdp = 0x7f070148;

  public static final int _369sdp = 0x7f070149;

  public static final int _36sdp = 0x7f07014a;

  public static final int _36ssp = 0x7f07014b;

  public static final int _370sdp = 0x7f07014c;

  public static final int _371sdp = 0x7f07014d;

  public static final int _372sdp = 0x7f07014e;

  public static final int _373sdp = 0x7f07014f;

  public static final int _374sdp = 0x7f070150;

  public static final int _375sdp = 0x7f070151;

  public static final int _376sdp = 0x7f070152;

  public static final int _377sdp = 0x7f070153;

  public static final int _378sdp = 0x7f070154;

  public static final int _379sdp = 0x7f070155;

  public static final int _37sdp = 0x7f070156;

  public static final int _37ssp = 0x7f070157;

  public static final int _380sdp = 0x7f070158;

  public static final int _381sdp = 0x7f070159;

  public static final int _382sdp = 0x7f07015a;

  public static final int _383sdp = 0x7f07015b;

  public static final int _384sdp = 0x7f07015c;

  public static final int _385sdp = 0x7f07015d;

  public static final int _386sdp = 0x7f07015e;

  public static final int _387sdp = 0x7f07015f;

  public static final int _388sdp = 0x7f070160;

  public static final int _389sdp = 0x7f070161;

  public static final int _38sdp = 0x7f070162;

  public static final int _38ssp = 0x7f070163;

  public static final int _390sdp = 0x7f070164;

  public static final int _391sdp = 0x7f070165;

  public static final int _392sdp = 0x7f070166;

  public static final int _393sdp = 0x7f070167;

  public static final int _394sdp = 0x7f070168;

  public static final int _395sdp = 0x7f070169;

  public static final int _396sdp = 0x7f07016a;

  public static final int _397sdp = 0x7f07016b;

  public static final int _398sdp = 0x7f07016c;

  public static final int _399sdp = 0x7f07016d;

  public static final int _39sdp = 0x7f07016e;

  public static final int _39ssp = 0x7f07016f;

  /**
   * _3sdp is offset 368 and _3ssp 369, the last two fields of the 300 block, so the next block
   * starts at 370.
   */
  public static final int _3sdp = 0x7f070170;

  public static final int _3ssp = 0x7f070171;

  /**
   * Offset 370 = 248 + 122. Subtracting the base and dividing by 122 does not give a block index
   * for every field, because the 100 block is one field larger, having _100ssp.
   */
  public static final int _400sdp = 0x7f070172;

  public static final int _401sdp = 0x7f070173;

  public static final int _402sdp = 0x7f070174;

  public static final int _403sdp = 0x7f070175;

  public static final int _404sdp = 0x7f070176;

  public static final int _405sdp = 0x7f070177;

  public static final int _406sdp = 0x7f070178;

  public static final int _407sdp = 0x7f070179;

  public static final int _408sdp = 0x7f07017a;

  public static final int _409sdp = 0x7f07017b;

  public static final int _40sdp = 0x7f07017c;

  public static final int _40ssp = 0x7f07017d;

  public static final int _410sdp = 0x7f07017e;

  public static final int _411sdp = 0x7f07017f;

  public static final int _412sdp = 0x7f070180;

  public static final int _413sdp = 0x7f070181;

  public static final int _414sdp = 0x7f070182;

  public static final int _415sdp = 0x7f070183;

  public static final int _416sdp = 0x7f070184;

  public static final int _417sdp = 0x7f070185;

  public static final int _418sdp = 0x7f070186;

  public static final int _419sdp = 0x7f070187;

  public static final int _41sdp = 0x7f070188;

  public static final int _41ssp = 0x7f070189;

  public static final int _420sdp = 0x7f07018a;

  public static final int _421sdp = 0x7f07018b;

  public static final int _422sdp = 0x7f07018c;

  public static final int _423sdp = 0x7f07018d;

  public static final int _424sdp = 0x7f07018e;

  public static final int _425sdp = 0x7f07018f;

  public static final int _426sdp = 0x7f070190;

  public static final int _427sdp = 0x7f070191;

  public static final int _428sdp = 0x7f070192;

  public static final int _429sdp = 0x7f070193;

  public static final int _42sdp = 0x7f070194;

  public static final int _42ssp = 0x7f070195;

  public static final int _430sdp = 0x7f070196;

  public static final int _431sdp = 0x7f070197;

  public static final int _432sdp = 0x7f070198;

  public static final int _433sdp = 0x7f070199;

  public static final int _434sdp = 0x7f07019a;

  public static final int _435sdp = 0x7f07019b;

  public static final int _436sdp = 0x7f07019c;

  public static final int _437sdp = 0x7f07019d;

  public static final int _438sdp = 0x7f07019e;

  public static final int _439sdp = 0x7f07019f;

  public static final int _43sdp = 0x7f0701a0;

  public static final int _43ssp = 0x7f0701a1;

  public static final int _440sdp = 0x7f0701a2;

  public static final int _441sdp = 0x7f0701a3;

  public static final int _442sdp = 0x7f0701a4;

  public static final int _443sdp = 0x7f0701a5;

  public static final int _444sdp = 0x7f0701a6;

  public static final int _445sdp = 0x7f0701a7;

  public static final int _446sdp = 0x7f0701a8;

  public static final int _447sdp = 0x7f0701a9;

  public static final int _448sdp = 0x7f0701aa;

  public static final int _449sdp = 0x7f0701ab;

  public static final int _44sdp = 0x7f0701ac;

  public static final int _44ssp = 0x7f0701ad;

  public static final int _450sdp = 0x7f0701ae;

  public static final int _451sdp = 0x7f0701af;

  public static final int _452sdp = 0x7f0701b0;

  public static final int _453sdp = 0x7f0701b1;

  public static final int _454sdp = 0x7f0701b2;

  public static final int _455sdp = 0x7f0701b3;

  public static final int _456sdp = 0x7f0701b4;

  public static final int _457sdp = 0x7f0701b5;

  public static final int _458sdp = 0x7f0701b6;

  public static final int _459sdp = 0x7f0701b7;

  public static final int _45sdp = 0x7f0701b8;

  public static final int _45ssp = 0x7f0701b9;

  public static final int _460sdp = 0x7f0701ba;

  public static final int _461sdp = 0x7f0701bb;

  public static final int _462sdp = 0x7f0701bc;

  public static final int _463sdp = 0x7f0701bd;

  public static final int _464sdp = 0x7f0701be;

  public static final int _465sdp = 0x7f0701bf;

  public static final int _466sdp = 0x7f0701c0;

  public static final int _467sdp = 0x7f0701c1;

  public static final int _468sdp = 0x7f0701c2;

  public static final int _469sdp = 0x7f0701c3;

  public static final int _46sdp = 0x7f0701c4;

  public static final int _46ssp = 0x7f0701c5;

  public static final int _470sdp = 0x7f0701c6;

  public static final int _471sdp = 0x7f0701c7;

  public static final int _472sdp = 0x7f0701c8;

  public static final int _473sdp = 0x7f0701c9;

  public static final int _474sdp = 0x7f0701ca;

  public static final int _475sdp = 0x7f0701cb;

  public static final int _476sdp = 0x7f0701cc;

  public static final int _477sdp = 0x7f0701cd;

  public static final int _478sdp = 0x7f0701ce;

  public static final int _479sdp = 0x7f0701cf;

  public static final int _47sdp = 0x7f0701d0;

  public static final int _47ssp = 0x7f0701d1;

  public static final int _480sdp = 0x7f0701d2;

  public static final int _481sdp = 0x7f0701d3;

  public static final int _482sdp = 0x7f0701d4;

  public static final int _483sdp = 0x7f0701d5;

  public static final int _484sdp = 0x7f0701d6;

  public static final int _485sdp = 0x7f0701d7;

  public static final int _486sdp = 0x7f0701d8;

  public static final int _487sdp = 0x7f0701d9;

  public static final int _488sdp = 0x7f0701da;

  public static final int _489sdp = 0x7f0701db;

  public static final int _48sdp = 0x7f0701dc;

  public static final int _48ssp = 0x7f0701dd;

  public static final int _490sdp = 0x7f0701de;

  public static final int _491sdp = 0x7f0701df;

  public static final int _492sdp = 0x7f0701e0;

  public static final int _493sdp = 0x7f0701e1;

  public static final int _494sdp = 0x7f0701e2;

  public static final int _495sdp = 0x7f0701e3;

  public static final int _496sdp = 0x7f0701e4;

  public static final int _497sdp = 0x7f0701e5;

  public static final int _498sdp = 0x7f0701e6;

  public static final int _499sdp = 0x7f0701e7;

  public static final int _49sdp = 0x7f0701e8;

  public static final int _49ssp = 0x7f0701e9;

  /**
   * _4sdp is offset 490 and _4ssp 491. The 400 block spans 370 to 491, the full 122 fields.
   */
  public static final int _4sdp = 0x7f0701ea;

  public static final int _4ssp = 0x7f0701eb;

  /**
   * Offset 492 = 370 + 122, the last block with three-digit names beyond the 600 below.
   */
  public static final int _500sdp = 0x7f0701ec;

  public static final int _501sdp = 0x7f0701ed;

  public static final int _502sdp = 0x7f0701ee;

  public static final int _503sdp = 0x7f0701ef;

  public static final int _504sdp = 0x7f0701f0;

  public static final int _505sdp = 0x7f0701f1;

  public static final int _506sdp = 0x7f0701f2;

  public static final int _507sdp = 0x7f0701f3;

  public static final int _508sdp = 0x7f0701f4;

  public static final int _509sdp = 0x7f0701f5;

  public static final int _50sdp = 0x7f0701f6;

  public static final int _50ssp = 0x7f0701f7;

  public static final int _510sdp = 0x7f0701f8;

  public static final int _511sdp = 0x7f0701f9;

  public static final int _512sdp = 0x7f0701fa;

  public static final int _513sdp = 0x7f0701fb;

  public static final int _514sdp = 0x7f0701fc;

  public static final int _515sdp = 0x7f0701fd;

  public static final int _516sdp = 0x7f0701fe;

  public static final int _517sdp = 0x7f0701ff;

  /**
   * Offset 512 (0x200). As at 256, the value crosses a hex digit boundary with no change in how
   * neighbours are ordered.
   */
  public static final int _518sdp = 0x7f070200;

  public static final int _519sdp = 0x7f070201;

  public static final int _51sdp = 0x7f070202;

  public static final int _51ssp = 0x7f070203;

  public static final int _520sdp = 0x7f070204;

  public static final int _521sdp = 0x7f070205;

  public static final int _522sdp = 0x7f070206;

  public static final int _523sdp = 0x7f070207;

  public static final int _524sdp = 0x7f070208;

  public static final int _525sdp = 0x7f070209;

  public static final int _526sdp = 0x7f07020a;

  public static final int _527sdp = 0x7f07020b;

  public static final int _528sdp = 0x7f07020c;

  public static final int _529sdp = 0x7f07020d;

  public static final int _52sdp = 0x7f07020e;

  public static final int _52ssp = 0x7f07020f;

  public static final int _530sdp = 0x7f070210;

  public static final int _531sdp = 0x7f070211;

  public static final int _532sdp = 0x7f070212;

  public static final int _533sdp = 0x7f070213;

  public static final int _534sdp = 0x7f070214;

  public static final int _535sdp = 0x7f070215;

  public static final int _536sdp = 0x7f070216;

  public static final int _537sdp = 0x7f070217;

  public static final int _538sdp = 0x7f070218;

  public static final int _539sdp = 0x7f070219;

  public static final int _53sdp = 0x7f07021a;

  public static final int _53ssp = 0x7f07021b;

  public static final int _540sdp = 0x7f07021c;

  public static final int _541sdp = 0x7f07021d;

  public static final int _542sdp = 0x7f07021e;

  public static final int _543sdp = 0x7f07021f;

  public static final int _544sdp = 0x7f070220;

  public static final int _545sdp = 0x7f070221;

  public static final int _546sdp = 0x7f070222;

  public static final int _547sdp = 0x7f070223;

  public static final int _548sdp = 0x7f070224;

  public static final int _549sdp = 0x7f070225;

  public static final int _54sdp = 0x7f070226;

  public static final int _54ssp = 0x7f070227;

  public static final int _550sdp = 0x7f070228;

  public static final int _551sdp = 0x7f070229;

  public static final int _552sdp = 0x7f07022a;

  public static final int _553sdp = 0x7f07022b;

  public static final int _554sdp = 0x7f07022c;

  public static final int _555sdp = 0x7f07022d;

  public static final int _556sdp = 0x7f07022e;

  public static final int _557sdp = 0x7f07022f;

  public static final int _558sdp = 0x7f070230;

  public static final int _559sdp = 0x7f070231;

  public static final int _55sdp = 0x7f070232;

  public static final int _55ssp = 0x7f070233;

  public static final int _560sdp = 0x7f070234;

  public static final int _561sdp = 0x7f070235;

  public static final int _562sdp = 0x7f070236;

  public static final int _563sdp = 0x7f070237;

  public static final int _564sdp = 0x7f070238;

  public static final int _565sdp = 0x7f070239;

  public static final int _566sdp = 0x7f07023a;

  public static final int _567sdp = 0x7f07023b;

  public static final int _568sdp = 0x7f07023c;

  public static final int _569sdp = 0x7f07023d;

  public static final int _56sdp = 0x7f07023e;

  public static final int _56ssp = 0x7f07023f;

  public static final int _570sdp = 0x7f070240;

  public static final int _571sdp = 0x7f070241;

  public static final int _572sdp = 0x7f070242;

  public static final int _573sdp = 0x7f070243;

  public static final int _574sdp = 0x7f070244;

  public static final int _575sdp = 0x7f070245;

  public static final int _576sdp = 0x7f070246;

  public static final int _577sdp = 0x7f070247;

  public static final int _578sdp = 0x7f070248;

  public static final int _579sdp = 0x7f070249;

  public static final int _57sdp = 0x7f07024a;

  public static final int _57ssp = 0x7f07024b;

  public static final int _580sdp = 0x7f07024c;

  public static final int _581sdp = 0x7f07024d;

  public static final int _582sdp = 0x7f07024e;

  public static final int _583sdp = 0x7f07024f;

  public static final int _584sdp = 0x7f070250;

  public static final int _585sdp = 0x7f070251;

  public static final int _586sdp = 0x7f070252;

  public static final int _587sdp = 0x7f070253;

  public static final int _588sdp = 0x7f070254;

  public static final int _589sdp = 0x7f070255;

  public static final int _58sdp = 0x7f070256;

  public static final int _58ssp = 0x7f070257;

  public static final int _590sdp = 0x7f070258;

  public static final int _591sdp = 0x7f070259;

  public static final int _592sdp = 0x7f07025a;

  public static final int _593sdp = 0x7f07025b;

  public static final int _594sdp = 0x7f07025c;

  public static final int _595sdp = 0x7f07025d;

  public static final int _596sdp = 0x7f07025e;

  public static final int _597sdp = 0x7f07025f;

  public static final int _598sdp = 0x7f070260;

  public static final int _599sdp = 0x7f070261;

  public static final int _59sdp = 0x7f070262;

  public static final int _59ssp = 0x7f070263;

  /**
   * _5sdp is offset 612 and _5ssp 613, ending the 500 block at 492 + 121.
   */
  public static final int _5sdp = 0x7f070264;

  public static final int _5ssp = 0x7f070265;

  /**
   * Offset 614, the only three-digit name starting with '6', so the sdp numbers stop at 600 here.
   * After it, no three-digit names interleave, and from _60sdp on the sdp and ssp names simply
   * alternate.
   */
  public static final int _600sdp = 0x7f070266;

  /**
   * Offset 615. From here each two-digit number holds two neighbouring slots, sdp then ssp, so
   * _61sdp is 617 and _62sdp 619.
   */
  public static final int _60sdp = 0x7f070267;

  public static final int _60ssp = 0x7f070268;

  public static final int _61sdp = 0x7f070269;

  public static final int _61ssp = 0x7f07026a;

  public static final int _62sdp = 0x7f07026b;

  public static final int _62ssp = 0x7f07026c;

  public static final int _63sdp = 0x7f07026d;

  public static final int _63ssp = 0x7f07026e;

  public static final int _64sdp = 0x7f07026f;

  public static final int _64ssp = 0x7f070270;

  public static final int _65sdp = 0x7f070271;

  public static final int _65ssp = 0x7f070272;

  public static final int _66sdp = 0x7f070273;

  public static final int _66ssp = 0x7f070274;

  public static final int _67sdp = 0x7f070275;

  public static final int _67ssp = 0x7f070276;

  public static final int _68sdp = 0x7f070277;

  public static final int _68ssp = 0x7f070278;

  public static final int _69sdp = 0x7f070279;

  public static final int _69ssp = 0x7f07027a;

  /**
   * _60 to _69 take twenty slots, 615 to 634, so _6sdp is 635 and _6ssp 636. Each later tens run
   * repeats this shape, giving _7sdp = 635 + 22 = 657 (0x291) and _8sdp = 679.
   */
  public static final int _6sdp = 0x7f07027b;

  public static final int _6ssp = 0x7f07027c;

  public static final int _70sdp = 0x7f07027d;

  public static final int _70ssp = 0x7f07027e;

  public static final int _71sdp = 0x7f07027f;

  public static final int _71ssp = 0x7f070280;

  public static final int _72sdp = 0x7f070281;

  public static final int _72ssp = 0x7f070282;

  public static final int _73sdp = 0x7f070283;

  public static final int _73ssp = 0x7f070284;

  public static final int _74sdp = 0x7f070285;

  public static final int _74ssp = 0x7f070286;

  public static final int _75sdp = 0x7f070287;

  public static final int _75ssp = 0x7f070288;

  public static final int _76sdp = 0x7f070289;

  public static final int _76ssp = 0x7f07028a;

  public static final int _77sdp = 0x7f07028b;

  public static final int _77ssp = 0x7f07028c;

  public static final int _78sdp = 0x7f07028d;

  public static final int _78ssp = 0x7f07028e;

  public static final int _79sdp = 0x7f07028f;

  public static final int _79ssp = 0x7f070290;

  /**
   * Offset 657, after _79ssp because '9' sorts before 's'. It matches 635 + 22 from the run above.
   */
  public static final int _7sdp = 0x7f070291;

  public static final int _7ssp = 0x7f070292;

  public static final int _80sdp = 0x7f070293;

  public static final int _80ssp = 0x7f070294;

  public static final int _81sdp = 0x7f070295;

  public static final int _81ssp = 0x7f070296;

  public static final int _82sdp = 0x7f070297;

  public static final int _82ssp = 0x7f070298;

  public static final int _83sdp = 0x7f070299;

  public static final int _83ssp = 0x7f07029a;

  public static final int _84sdp = 0x7f07029b;

  public static final int _84ssp = 0x7f07029c;

  public static final int _85sdp = 0x7f07029d;

  public static final int _85ssp = 0x7f07029e;

  public static final int _86sdp = 0x7f07029f;

  public static final int _86ssp = 0x7f0702a0;

  public static final int _87sdp = 0x7f0702a1;

  public static final int _87ssp = 0x7f0702a2;

  public static final int _88sdp = 0x7f0702a3;

  public static final int _88ssp = 0x7f0702a4;

  public static final int _89sdp = 0x7f0702a5;

  public static final int _89ssp = 0x7f0702a6;

  /**
   * Offset 679 = 657 + 22. The _9 run then takes 681 to 702, ending with _9ssp.
   */
  public static final int _8sdp = 0x7f0702a7;

  public static final int _8ssp = 0x7f0702a8;

  public static final int _90sdp = 0x7f0702a9;

  public static final int _90ssp = 0x7f0702aa;

  public static final int _91sdp = 0x7f0702ab;

  public static final int _91ssp = 0x7f0702ac;

  public static final int _92sdp = 0x7f0702ad;

  public static final int _92ssp = 0x7f0702ae;

  public static final int _93sdp = 0x7f0702af;

  public static final int _93ssp = 0x7f0702b0;

  public static final int _94sdp = 0x7f0702b1;

  public static final int _94ssp = 0x7f0702b2;

  public static final int _95sdp = 0x7f0702b3;

  public static final int _95ssp = 0x7f0702b4;

  public static final int _96sdp = 0x7f0702b5;

  public static final int _96ssp = 0x7f0702b6;

  public static final int _97sdp = 0x7f0702b7;

  public static final int _97ssp = 0x7f0702b8;

  public static final int _98sdp = 0x7f0702b9;

  public static final int _98ssp = 0x7f0702ba;

  public static final int _99sdp = 0x7f0702bb;

  public static final int _99ssp = 0x7f0702bc;

  public static final int _9sdp = 0x7f0702bd;

  /**
   * Offset 702, the last positive numeric name. The sdp and ssp series together with the three
   * uppercase-led names fill offsets 0 to 702, 703 fields with no jump.
   */
  public static final int _9ssp = 0x7f0702be;

  /**
   * 'm' (0x6d) sorts after every digit, so all _minus names follow the positive ones, starting at
   * offset 703. They hold positive ints like every other field: the top byte 0x7f leaves the sign
   * bit clear, so the minus in a name never shows up as a negative value.
   */
  public static final int _minus10sdp = 0x7f0702bf;

  public static final int _minus11sdp = 0x7f0702c0;

  public static final int _minus12sdp = 0x7f0702c1;

  public static final int _minus13sdp = 0x7f0702c2;

  public static final int _minus14sdp = 0x7f0702c3;

  public static final int _minus15sdp = 0x7f0702c4;

  public static final int _minus16sdp = 0x7f0702c5;

  public static final int _minus17sdp = 0x7f0702c6;

  public static final int _minus18sdp = 0x7f0702c7;

  public static final int _minus19sdp = 0x7f0702c8;

  /**
   * Offset 713, after _minus10sdp to _minus19sdp, because '9' sorts before 's'. Numbers run 1 to
   * 60 with one sdp name each and no ssp partner: sixty fields at offsets 703 to 762.
   */
  public static final int _minus1sdp = 0x7f0702c9;

  public static final int _minus20sdp = 0x7f0702ca;

  public static final int _minus21sdp = 0x7f0702cb;

  public static final int _minus22sdp = 0x7f0702cc;

  public static final int _minus23sdp = 0x7f0702cd;

  public static final int _minus24sdp = 0x7f0702ce;

  public static final int _minus25sdp = 0x7f0702cf;

  public static final int _minus26sdp = 0x7f0702d0;

  public static final int _minus27sdp = 0x7f0702d1;

  public static final int _minus28sdp = 0x7f0702d2;

  public static final int _minus29sdp = 0x7f0702d3;

  /**
   * Offset 724. _minus20sdp to _minus29sdp fill 714 to 723 after _minus1sdp, and this single-digit
   * name follows them.
   */
  public static final int _minus2sdp = 0x7f0702d4;

  public static final int _minus30sdp = 0x7f0702d5;

  public static final int _minus31sdp = 0x7f0702d6;

  public static final int _minus32sdp = 0x7f0702d7;

  public static final int _minus33sdp = 0x7f0702d8;

  public static final int _minus34sdp = 0x7f0702d9;

  public static final int _minus35sdp = 0x7f0702da;

  public static final int _minus36sdp = 0x7f0702db;

  public static final int _minus37sdp = 0x7f0702dc;

  public static final int _minus38sdp = 0x7f0702dd;

  public static final int _minus39sdp = 0x7f0702de;

  public static final int _minus3sdp = 0x7f0702df;

  public static final int _minus40sdp = 0x7f0702e0;

  public static final int _minus41sdp = 0x7f0702e1;

  public static final int _minus42sdp = 0x7f0702e2;

  public static final int _minus43sdp = 0x7f0702e3;

  public static final int _minus44sdp = 0x7f0702e4;

  public static final int _minus45sdp = 0x7f0702e5;

  public static final int _minus46sdp = 0x7f0702e6;

  public static final int _minus47sdp = 0x7f0702e7;

  public static final int _minus48sdp = 0x7f0702e8;

  public static final int _minus49sdp = 0x7f0702e9;

  public static final int _minus4sdp = 0x7f0702ea;

  public static final int _minus50sdp = 0x7f0702eb;

  public static final int _minus51sdp = 0x7f0702ec;

  public static final int _minus52sdp = 0x7f0702ed;

  public static final int _minus53sdp = 0x7f0702ee;

  public static final int _minus54sdp = 0x7f0702ef;

  public static final int _minus55sdp = 0x7f0702f0;

  public static final int _minus56sdp = 0x7f0702f1;

  public static final int _minus57sdp = 0x7f0702f2;

  public static final int _minus58sdp = 0x7f0702f3;

  public static final int _minus59sdp = 0x7f0702f4;

  public static final int _minus5sdp = 0x7f0702f5;

  /**
   * Offset 758. No two-digit minus name above 60 exists, so _minus6sdp comes next at 759, with
   * nothing between.
   */
  public static final int _minus60sdp = 0x7f0702f6;

  public static final int _minus6sdp = 0x7f0702f7;

  public static final int _minus7sdp = 0x7f0702f8;

  public static final int _minus8sdp = 0x7f0702f9;

  /**
   * Offset 762, the last numeric name. 3 uppercase-led names + 600 sdp + 100 ssp + 60 minus names
   * make 763 fields at offsets 0 to 762 with no jump, so up to here the offset equals the field's
   * position counted from zero.
   */
  public static final int _minus9sdp = 0x7f0702fa;

  /**
   * Lowercase 'a' sorts after '_', so the word-led names begin at offset 763 (0x2fb). Shifting any
   * value right by 16 with >>> gives 0x7f07 here as everywhere else. The values are distinct
   * compile-time constants, so any set of them can serve as case labels in one switch without a
   * duplicate-label error.
   */
  public static final int abc_action_bar_content_inset_material = 0x7f0702fb;

  public static final int abc_action_bar_content_inset_with_nav = 0x7f0702fc;

  public static final int abc_action_bar_default_height_material = 0x7f0702fd;

  public static final int abc_action_bar_default_padding_end_material = 0x7f0702fe;

  public static final int abc_action_bar_default_padding_start_material = 0x7f0702ff;

  public static final int abc_action_bar_elevation_material = 0x7f070300;

  public static final int abc_action_bar_icon_vertical_padding_material = 0x7f070301;

  public static final int abc_action_bar_overflow_padding_end_material = 0x7f070302;

  public static final int abc_action_bar_overflow_padding_start_material = 0x7f070303;

  public static final int abc_action_bar_stacked_max_height = 0x7f070304;

  public static final int abc_action_bar_stacked_tab_max_width = 0x7f070305;

  public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070306;

  public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070307;

  public static final int abc_action_button_min_height_material = 0x7f070308;

  public static final int abc_action_button_min_width_material = 0x7f070309;

  public static final int abc_action_button_min_width_overflow_material = 0x7f07030a;

  public static final int abc_alert_dialog_button_bar_height = 0x7f07030b;

  public static final int abc_alert_dialog_button_dimen = 0x7f07030c;

  public static final int abc_button_inset_horizontal_material = 0x7f07030d;

  public static final int abc_button_inset_vertical_material = 0x7f07030e;

  public static final int abc_button_padding_horizontal_material = 0x7f07030f;

  public static final int abc_button_padding_vertical_material = 0x7f070310;

  public static final int abc_cascading_menus_min_smallest_width = 0x7f070311;

  /**
   * Inner capitals do not decide the order here: 'conf' and 'cont' differ first at 'f' and 't', so
   * this field precedes abc_control_corner_material at offset 788.
   */
  public static final int abc_config_prefDialogWidth = 0x7f070312;

  public static final int abc_control_corner_material = 0x7f070313;

  public static final int abc_control_inset_material = 0x7f070314;

  public static final int abc_control_padding_material = 0x7f070315;

  public static final int abc_dialog_corner_radius_material = 0x7f070316;

  public static final int abc_dialog_fixed_height_major = 0x7f070317;

  public static final int abc_dialog_fixed_height_minor = 0x7f070318;

  public static final int abc_dialog_fixed_width_major = 0x7f070319;

  public static final int abc_dialog_fixed_width_minor = 0x7f07031a;

  public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f07031b;

  public static final int abc_dialog_list_padding_top_no_title = 0x7f07031c;

  public static final int abc_dialog_min_width_major = 0x7f07031d;

  public static final int abc_dialog_min_width_minor = 0x7f07031e;

  public static final int abc_dialog_padding_material = 0x7f07031f;

  public static final int abc_dialog_padding_top_material = 0x7f070320;

  public static final int abc_dialog_title_divider_material = 0x7f070321;

  /**
   * For names that differ only in a trailing 'dark' or 'light', 'd' sorts before 'l', so the dark
   * form always takes the lower value of the two; here 801 against 802.
   */
  public static final int abc_disabled_alpha_material_dark = 0x7f070322;

  public static final int abc_disabled_alpha_material_light = 0x7f070323;

  public static final int abc_dropdownitem_icon_width = 0x7f070324;

  public static final int abc_dropdownitem_text_padding_left = 0x7f070325;

  public static final int abc_dropdownitem_text_padding_right = 0x7f070326;

  public static final int abc_edit_text_inset_bottom_material = 0x7f070327;

  public static final int abc_edit_text_inset_horizontal_material = 0x7f070328;

  public static final int abc_edit_text_inset_top_material = 0x7f070329;

  public static final int abc_floating_window_z = 0x7f07032a;

  public static final int abc_list_item_height_large_material = 0x7f07032b;

  public static final int abc_list_item_height_material = 0x7f07032c;

  public static final int abc_list_item_height_small_material = 0x7f07032d;

  public static final int abc_list_item_padding_horizontal_material = 0x7f07032e;

  public static final int abc_panel_menu_list_width = 0x7f07032f;

  public static final int abc_progress_bar_height_material = 0x7f070330;

  public static final int abc_search_view_preferred_height = 0x7f070331;

  public static final int abc_search_view_preferred_width = 0x7f070332;

  public static final int abc_seekbar_track_background_height_material = 0x7f070333;

  public static final int abc_seekbar_track_progress_height_material = 0x7f070334;

  public static final int abc_select_dialog_padding_start_material = 0x7f070335;

  public static final int abc_star_big = 0x7f070336;

  public static final int abc_star_medium = 0x7f070337;

  public static final int abc_star_small = 0x7f070338;

  public static final int abc_switch_padding = 0x7f070339;

  public static final int abc_text_size_body_1_material = 0x7f07033a;

  public static final int abc_text_size_body_2_material = 0x7f07033b;

  public static final int abc_text_size_button_material = 0x7f07033c;

  public static final int abc_text_size_caption_material = 0x7f07033d;

  public static final int abc_text_size_display_1_material = 0x7f07033e;

  public static final int abc_text_size_display_2_material = 0x7f07033f;

  public static final int abc_text_size_display_3_material = 0x7f070340;

  public static final int abc_text_size_display_4_material = 0x7f070341;

  public static final int abc_text_size_headline_material = 0x7f070342;

  public static final int abc_text_size_large_material = 0x7f070343;

  public static final int abc_text_size_medium_material = 0x7f070344;

  public static final int abc_text_size_menu_header_material = 0x7f070345;

  public static final int abc_text_size_menu_material = 0x7f070346;

  public static final int abc_text_size_small_material = 0x7f070347;

  public static final int abc_text_size_subhead_material = 0x7f070348;

  public static final int abc_text_size_subtitle_material_toolbar = 0x7f070349;

  public static final int abc_text_size_title_material = 0x7f07034a;

  public static final int abc_text_size_title_material_toolbar = 0x7f07034b;

  /**
   * Offset 844. 'b' in 'abc' sorts before 'c' in 'act', so every abc_ name comes first; they fill
   * 763 to 843, 81 fields.
   */
  public static final int action_bar_size = 0x7f07034c;

  public static final int activities_detail_date_picker_selected_date_height = 0x7f07034d;

  public static final int activity_map_bottom_bar_elevation = 0x7f07034e;

  public static final int activity_rating_count_margin_start = 0x7f07034f;

  public static final int activity_row_card_view_corner_radius = 0x7f070350;

  public static final int activity_row_card_view_height = 0x7f070351;

  public static final int activity_row_details_status_mark_height = 0x7f070352;

  public static final int activity_row_details_status_mark_padding_end = 0x7f070353;

  public static final int activity_row_details_status_mark_padding_start = 0x7f070354;

  public static final int activity_row_image_height = 0x7f070355;

  public static final int activity_row_image_width = 0x7f070356;

  public static final int activity_row_location_icon_height = 0x7f070357;

  public static final int activity_row_rating_count_height = 0x7f070358;

  public static final int activity_row_rating_height = 0x7f070359;

  public static final int activity_voucher_on_boarding_image_view_margin_bottom = 0x7f07035a;

  public static final int activity_webview_payment_upsell_countdown_text_size = 0x7f07035b;

  public static final int activity_webview_payment_upsell_webview_countdown_display_margin_bottom = 0x7f07035c;

  public static final int activity_webview_payment_upsell_webview_countdown_display_margin_top = 0x7f07035d;

  public static final int appcompat_dialog_background_inset = 0x7f07035e;

  public static final int arrival_date_text_size = 0x7f07035f;

  public static final int authentication_error_height = 0x7f070360;

  public static final int booking_personal_details_terms_conditions_margin_top = 0x7f070361;

  public static final int bottom_sheet_extra_nights_badge_height = 0x7f070362;

  public static final int bottom_sheet_extra_nights_badge_margin_top = 0x7f070363;

  public static final int bottom_sheet_extra_nights_description_text_size = 0x7f070364;

  public static final int bottom_sheet_extra_nights_title_text_size = 0x7f070365;

  /**
   * Offset 870, first of the box_ names, which run to box_title_text at 973: 104 fields, the
   * largest block sharing one word prefix before the mtrl_ names.
   */
  public static final int box_active_title_text = 0x7f070366;

  public static final int box_button_height = 0x7f070367;

  public static final int box_button_padding = 0x7f070368;

  public static final int box_button_width = 0x7f070369;

  /**
   * Used as spelled. Because 'a' sorts before 'e' after 'box_d', it lands at 874, ahead of every
   * box_description_ and box_details_ name, so a search for the box_details_ prefix will not find
   * it.
   */
  public static final int box_datails_stay_message_top = 0x7f07036a;

  public static final int box_description_labels_text_size = 0x7f07036b;

  public static final int box_description_message_text_size = 0x7f07036c;

  public static final int box_description_title_text_size = 0x7f07036d;

  public static final int box_description_values_text_size = 0x7f07036e;

  /**
   * box_details_before_ names come ahead of box_details_book_online_margin_top, because 'e' sorts
   * before 'o' in the second letter, and they keep their own order by the next differing word.
   */
  public static final int box_details_before_already_have_an_account_margin_top = 0x7f07036f;

  public static final int box_details_before_already_have_an_account_padding_bottom = 0x7f070370;

  public static final int box_details_before_already_have_an_account_text = 0x7f070371;

  public static final int box_details_before_box_image_height = 0x7f070372;

  public static final int box_details_before_buttons_text_size = 0x7f070373;

  public static final int box_details_before_create_an_account_margin_top = 0x7f070374;

  public static final int box_details_before_create_an_account_padding_bottom = 0x7f070375;

  public static final int box_details_before_create_an_account_text = 0x7f070376;

  public static final int box_details_before_input_title_margin_top = 0x7f070377;

  public static final int box_details_before_input_title_text = 0x7f070378;

  public static final int box_details_before_line_separator_margin_top = 0x7f070379;

  public static final int box_details_before_or_text = 0x7f07037a;

  public static final int box_details_book_online_margin_top = 0x7f07037b;

  public static final int box_details_card_margin_top = 0x7f07037c;

  public static final int box_details_container_padding_top = 0x7f07037d;

  public static final int box_details_description = 0x7f07037e;

  public static final int box_details_empty_image_margin_top = 0x7f07037f;

  public static final int box_details_expire_layout_margin_top = 0x7f070380;

  public static final int box_details_image = 0x7f070381;

  public static final int box_details_image_margin_top = 0x7f070382;

  public static final int box_details_info = 0x7f070383;

  public static final int box_details_info_title = 0x7f070384;

  public static final int box_details_inner_toolbar_height = 0x7f070385;

  public static final int box_details_message_size = 0x7f070386;

  public static final int box_details_pass = 0x7f070387;

  public static final int box_details_plus_bar_height = 0x7f070388;

  public static final int box_details_plus_header_dot_size = 0x7f070389;

  public static final int box_details_plus_header_filter_max_width = 0x7f07038a;

  public static final int box_details_plus_header_filter_min_width = 0x7f07038b;

  public static final int box_details_plus_header_tab_layout_height = 0x7f07038c;

  public static final int box_details_plus_line_height = 0x7f07038d;

  public static final int box_details_plus_no_results_description_margin = 0x7f07038e;

  /**
   * 'half_width' sorts before 'height' because 'a' precedes 'e', and 'height' before 'width'. The
   * three button-size fields take 911, 912 and 913 in that order.
   */
  public static final int box_details_plus_sort_and_map_button_half_width = 0x7f07038f;

  public static final int box_details_plus_sort_and_map_button_height = 0x7f070390;

  public static final int box_details_plus_sort_and_map_button_width = 0x7f070391;

  public static final int box_details_plus_sort_and_map_scrollview_padding = 0x7f070392;

  public static final int box_details_search_bar_margin_top = 0x7f070393;

  public static final int box_details_search_height = 0x7f070394;

  public static final int box_details_search_margin_bottom = 0x7f070395;

  public static final int box_details_search_margin_top = 0x7f070396;

  public static final int box_details_sort_text_size = 0x7f070397;

  public static final int box_details_spacing_multiplyer = 0x7f070398;

  public static final int box_details_stay_title_size = 0x7f070399;

  public static final int box_details_title = 0x7f07039a;

  public static final int box_details_tooltip_corners = 0x7f07039b;

  public static final int box_details_tooltip_text_size = 0x7f07039c;

  public static final int box_details_view_description = 0x7f07039d;

  public static final int box_details_voucher_btn_margin = 0x7f07039e;

  public static final int box_details_voucher_layout_margin_top = 0x7f07039f;

  /**
   * Offset 928, after every box_details_ name, because 'l' follows 'd'. The box_ run then
   * continues with box_map_, box_options_ and box_pass_ before ending at box_title_text.
   */
  public static final int box_labels = 0x7f0703a0;

  public static final int box_map_plus_marker_padding = 0x7f0703a1;

  public static final int box_options_box_pass_margin_start = 0x7f0703a2;

  public static final int box_options_exchange_margin_start = 0x7f0703a3;

  public static final int box_options_favourites_margin_start = 0x7f0703a4;

  public static final int box_options_find_experiences_margin_start = 0x7f0703a5;

  public static final int box_options_options_subtitle_text_size = 0x7f0703a6;

  public static final int box_options_options_title_text_size = 0x7f0703a7;

  public static final int box_options_spacing_between_options = 0x7f0703a8;

  public static final int box_options_subtitle_text_size = 0x7f0703a9;

  public static final int box_options_toolbar_title_size = 0x7f0703aa;

  public static final int box_pass_back_title_size = 0x7f0703ab;

  public static final int box_pass_barcode_height = 0x7f0703ac;

  public static final int box_pass_barcode_width = 0x7f0703ad;

  public static final int box_pass_box_label_margin_top = 0x7f0703ae;

  public static final int box_pass_codes_text_size = 0x7f0703af;

  public static final int box_pass_expires_label_margin_top = 0x7f0703b0;

  public static final int box_pass_info_background_height = 0x7f0703b1;

  public static final int box_pass_info_text_extra_spacing = 0x7f0703b2;

  public static final int box_pass_label_bigger_size = 0x7f0703b3;

  public static final int box_pass_label_lower_size = 0x7f0703b4;

  public static final int box_pass_label_regular_size = 0x7f0703b5;

  public static final int box_pass_logo_height = 0x7f0703b6;

  public static final int box_pass_logo_margin_start = 0x7f0703b7;

  public static final int box_pass_logo_width = 0x7f0703b8;

  public static final int box_pass_missing_info_box_dashed_height = 0x7f0703b9;

  public static final int box_pass_missing_info_button_drawable_padding = 0x7f0703ba;

  public static final int box_pass_missing_info_button_padding_start = 0x7f0703bb;

  public static final int box_pass_missing_info_components_margin_top = 0x7f0703bc;

  public static final int box_pass_missing_info_container_margin_top = 0x7f0703bd;

  public static final int box_pass_missing_info_message_text_size = 0x7f0703be;

  public static final int box_pass_missing_info_text_size = 0x7f0703bf;

  public static final int box_pass_partner_grid_margin_top = 0x7f0703c0;

  public static final int box_pass_partner_info_button_text_size = 0x7f0703c1;

  public static final int box_pass_partner_info_container_margin_top = 0x7f0703c2;

  public static final int box_pass_partner_parent_margin_top = 0x7f0703c3;

  public static final int box_pass_tab_container_margin_top = 0x7f0703c4;

  public static final int box_pass_tab_text_size = 0x7f0703c5;

  public static final int box_pass_text_bigger_size = 0x7f0703c6;

  public static final int box_pass_text_info_margins = 0x7f0703c7;

  public static final int box_pass_text_lower_size = 0x7f0703c8;

  public static final int box_pass_text_regular_size = 0x7f0703c9;

  public static final int box_pass_voucher_text_size = 0x7f0703ca;

  /**
   * Offset 971. 'box_t' follows every 'box_p' name, and the three box_t names end the box_ run at
   * 973.
   */
  public static final int box_text = 0x7f0703cb;

  public static final int box_title_error_text = 0x7f0703cc;

  public static final int box_title_text = 0x7f0703cd;

  public static final int browser_actions_context_menu_max_width = 0x7f0703ce;

  public static final int browser_actions_context_menu_min_padding = 0x7f0703cf;

  public static final int bundle_success_screen_box_image_margin_top = 0x7f0703d0;

  public static final int bundle_success_screen_box_image_size = 0x7f0703d1;

  public static final int bundle_success_screen_box_image_success_height_half_size = 0x7f0703d2;

  public static final int bundle_success_screen_box_image_success_image_size = 0x7f0703d3;

  public static final int bundle_success_screen_message_margin_top = 0x7f0703d4;

  public static final int bundle_success_screen_title_margin_top = 0x7f0703d5;

  public static final int buy_box_image_size = 0x7f0703d6;

  /**
   * Offset 983. 'E' (0x45) sorts before '_', so it precedes calendar_big_day_text_size at 984,
   * even though a case-insensitive sort would put it after every calendar_ name.
   */
  public static final int calendarExtraSize = 0x7f0703d7;

  public static final int calendar_big_day_text_size = 0x7f0703d8;

  public static final int calendar_day_included_margin_bottom = 0x7f0703d9;

  public static final int calendar_day_included_margin_top = 0x7f0703da;

  public static final int calendar_marker_size = 0x7f0703db;

  public static final int calendar_marker_size_minus_margin = 0x7f0703dc;

  public static final int calendar_month_text_size = 0x7f0703dd;

  public static final int calendar_small_day_text_size = 0x7f0703de;

  /**
   * 'cancel_' sorts before 'cancelled' because '_' (0x5f) is lower than 'l' (0x6c), so the three
   * cancel_reservation_ fields at 991 to 993 come before the cancelled_ ones.
   */
  public static final int cancel_reservation_description_text_size = 0x7f0703df;

  public static final int cancel_reservation_image_size = 0x7f0703e0;

  public static final int cancel_reservation_title_text_size = 0x7f0703e1;

  public static final int cancelled_reservation_message_text_size = 0x7f0703e2;

  public static final int cancelled_reservation_screen_success_image_size = 0x7f0703e3;

  public static final int cancelled_reservation_title_text_size = 0x7f0703e4;

  public static final int card_brand_spinner_dropdown_drawable_padding = 0x7f0703e5;

  public static final int card_brand_spinner_dropdown_padding = 0x7f0703e6;

  public static final int card_brand_spinner_dropdown_width = 0x7f0703e7;

  public static final int card_brand_spinner_image_height = 0x7f0703e8;

  public static final int card_brand_spinner_image_width = 0x7f0703e9;

  public static final int card_brand_view_height = 0x7f0703ea;

  public static final int card_brand_view_width = 0x7f0703eb;

  public static final int card_padding = 0x7f0703ec;

  public static final int card_title_height = 0x7f0703ed;

  /**
   * Offset 1006. 'card_' sorts before 'cardv' because '_' precedes 'v', so every card_ name,
   * card_title_height included, comes before the cardview_ fields.
   */
  public static final int cardview_compat_inset_shadow = 0x7f0703ee;

  public static final int cardview_default_elevation = 0x7f0703ef;

  public static final int cardview_default_radius = 0x7f0703f0;

  public static final int ccp_padding = 0x7f0703f1;

  public static final int ciw_stripe_edit_text_size = 0x7f0703f2;

  public static final int clock_face_margin_start = 0x7f0703f3;

  public static final int compat_button_inset_horizontal_material = 0x7f0703f4;

  public static final int compat_button_inset_vertical_material = 0x7f0703f5;

  public static final int compat_button_padding_horizontal_material = 0x7f0703f6;

  public static final int compat_button_padding_vertical_material = 0x7f0703f7;

  public static final int compat_control_corner_material = 0x7f0703f8;

  public static final int compat_notification_large_icon_max_height = 0x7f0703f9;

  public static final int compat_notification_large_icon_max_width = 0x7f0703fa;

  /**
   * Offset 1019. 'com' sorts before 'con', so all compat_ fields, 1012 to 1018, come before the
   * content_ fields at 1019 to 1022.
   */
  public static final int content_default_padding = 0x7f0703fb;

  public static final int content_default_spacing = 0x7f0703fc;

  public static final int content_extra_large_padding = 0x7f0703fd;

  public static final int content_large_padding = 0x7f0703fe;

  public static final int date_picker_elevation = 0x7f0703ff;

  /**
   * Offset 1024 (0x400). 'def_' sorts before 'defa' because '_' (0x5f) is lower than 'a' (0x61),
   * so this precedes every default_ name.
   */
  public static final int def_drawer_elevation = 0x7f070400;

  public static final int default_button_height = 0x7f070401;

  public static final int default_button_text_size = 0x7f070402;

  public static final int default_button_width = 0x7f070403;

  public static final int default_card_elevation = 0x7f070404;

  public static final int default_corner_radius = 0x7f070405;

  public static final int default_dimension = 0x7f070406;

  public static final int default_elevation = 0x7f070407;

  public static final int default_gap = 0x7f070408;

  public static final int default_icon_size = 0x7f070409;

  /**
   * Offset 1034, the last field before the first jump. Up to here the offset equals the field's
   * position. The next field's low half is two more, so from there on the offset is the position
   * plus one.
   */
  public static final int default_margin = 0x7f07040a;

  /**
   * Offset 1036 at position 1035. No field in the class has the value 0x7f07040b, so a lookup from
   * that number back to a name finds nothing here.
   */
  public static final int design_appbar_elevation = 0x7f07040c;

  public static final int design_bottom_navigation_active_item_max_width = 0x7f07040d;

  public static final int design_bottom_navigation_active_item_min_width = 0x7f07040e;

  public static final int design_bottom_navigation_active_text_size = 0x7f07040f;

  public static final int design_bottom_navigation_elevation = 0x7f070410;

  public static final int design_bottom_navigation_height = 0x7f070411;

  public static final int design_bottom_navigation_icon_size = 0x7f070412;

  public static final int design_bottom_navigation_item_max_width = 0x7f070413;

  public static final int design_bottom_navigation_item_min_width = 0x7f070414;

  public static final int design_bottom_navigation_label_padding = 0x7f070415;

  public static final int design_bottom_navigation_margin = 0x7f070416;

  public static final int design_bottom_navigation_shadow_height = 0x7f070417;

  public static final int design_bottom_navigation_text_size = 0x7f070418;

  /**
   * 'bottom_sheet' follows 'bottom_navigation' because 's' is later than 'n', so the three
   * design_bottom_sheet_ fields take 1049 to 1051.
   */
  public static final int design_bottom_sheet_elevation = 0x7f070419;

  public static final int design_bottom_sheet_modal_elevation = 0x7f07041a;

  public static final int design_bottom_sheet_peek_height_min = 0x7f07041b;

  public static final int design_fab_border_width = 0x7f07041c;

  public static final int design_fab_elevation = 0x7f07041d;

  public static final int design_fab_image_size = 0x7f07041e;

  public static final int design_fab_size_mini = 0x7f07041f;

  public static final int design_fab_size_normal = 0x7f070420;

  public static final int design_fab_translation_z_hovered_focused = 0x7f070421;

  public static final int design_fab_translation_z_pressed = 0x7f070422;

  public static final int design_navigation_elevation = 0x7f070423;

  public static final int design_navigation_icon_padding = 0x7f070424;

  public static final int design_navigation_icon_size = 0x7f070425;

  public static final int design_navigation_item_horizontal_padding = 0x7f070426;

  public static final int design_navigation_item_icon_padding = 0x7f070427;

  public static final int design_navigation_max_width = 0x7f070428;

  public static final int design_navigation_padding_bottom = 0x7f070429;

  public static final int design_navigation_separator_vertical_padding = 0x7f07042a;

  public static final int design_snackbar_action_inline_max_width = 0x7f07042b;

  public static final int design_snackbar_action_text_color_alpha = 0x7f07042c;

  public static final int design_snackbar_background_corner_radius = 0x7f07042d;

  public static final int design_snackbar_elevation = 0x7f07042e;

  public static final int design_snackbar_extra_spacing_horizontal = 0x7f07042f;

  public static final int design_snackbar_max_width = 0x7f070430;

  public static final int design_snackbar_min_width = 0x7f070431;

  public static final int design_snackbar_padding_horizontal = 0x7f070432;

  public static final int design_snackbar_padding_vertical = 0x7f070433;

  public static final int design_snackbar_padding_vertical_2lines = 0x7f070434;

  public static final int design_snackbar_text_size = 0x7f070435;

  public static final int design_tab_max_width = 0x7f070436;

  public static final int design_tab_scrollable_min_width = 0x7f070437;

  public static final int design_tab_text_size = 0x7f070438;

  public static final int design_tab_text_size_2line = 0x7f070439;

  public static final int design_textinput_caption_translate_y = 0x7f07043a;

  public static final int disabled_alpha_material_dark = 0x7f07043b;

  public static final int disabled_alpha_material_light = 0x7f07043c;

  public static final int double_icon_size = 0x7f07043d;

  public static final int double_margin = 0x7f07043e;

  public static final int drawable_see_all_color_height = 0x7f07043f;

  public static final int drawable_see_all_color_icon_height = 0x7f070440;

  public static final int drawable_see_all_color_icon_width = 0x7f070441;

  public static final int drawable_see_all_color_width = 0x7f070442;

  public static final int eighth_margin = 0x7f070443;

  public static final int empty_state_image_height = 0x7f070444;

  public static final int empty_state_image_margin_top = 0x7f070445;

  public static final int empty_state_text_margin_top = 0x7f070446;

  public static final int empty_state_text_size = 0x7f070447;

  public static final int experience_component_image_height = 0x7f070448;

  /**
   * Offset 1097. The second underscore in 'fastscroll__' sorts before the 'd' in
   * 'fastscroll_default', so all eight double-underscore fields take 1097 to 1104 ahead of it.
   */
  public static final int fastscroll__bubble_corner = 0x7f070449;

  public static final int fastscroll__bubble_size = 0x7f07044a;

  public static final int fastscroll__handle_clickable_width = 0x7f07044b;

  public static final int fastscroll__handle_corner = 0x7f07044c;

  public static final int fastscroll__handle_height = 0x7f07044d;

  public static final int fastscroll__handle_inset = 0x7f07044e;

  public static final int fastscroll__handle_padding = 0x7f07044f;

  public static final int fastscroll__handle_width = 0x7f070450;

  /**
   * Offset 1105, immediately after the last 'fastscroll__' field. The single-underscore names then
   * run 1105 to 1107.
   */
  public static final int fastscroll_default_thickness = 0x7f070451;

  public static final int fastscroll_margin = 0x7f070452;

  public static final int fastscroll_minimum_range = 0x7f070453;

  /**
   * favourites_error_ fields take 1108 to 1114 and favourites_undo_ fields 1115 to 1121. The two
   * groups have matching suffixes, so the matching undo field is always seven values above its
   * error partner.
   */
  public static final int favourites_error_snackbar_height = 0x7f070454;

  public static final int favourites_error_snackbar_padding_bottom = 0x7f070455;

  public static final int favourites_error_snackbar_padding_end = 0x7f070456;

  public static final int favourites_error_snackbar_padding_start = 0x7f070457;

  public static final int favourites_error_snackbar_padding_top = 0x7f070458;

  public static final int favourites_error_snackbar_success_icon_size = 0x7f070459;

  public static final int favourites_error_snackbar_text_size = 0x7f07045a;

  public static final int favourites_undo_snackbar_height = 0x7f07045b;

  public static final int favourites_undo_snackbar_padding_bottom = 0x7f07045c;

  public static final int favourites_undo_snackbar_padding_end = 0x7f07045d;

  public static final int favourites_undo_snackbar_padding_start = 0x7f07045e;

  public static final int favourites_undo_snackbar_padding_top = 0x7f07045f;

  public static final int favourites_undo_snackbar_success_icon_size = 0x7f070460;

  public static final int favourites_undo_snackbar_text_size = 0x7f070461;

  public static final int form_margin_start = 0x7f070462;

  public static final int form_personal_details_space_between_items = 0x7f070463;

  public static final int full_native_message_margin = 0x7f070464;

  public static final int global_calendar_margin = 0x7f070465;

  public static final int global_calendar_text_size_button = 0x7f070466;

  public static final int global_calendar_text_size_label = 0x7f070467;

  public static final int global_calendar_text_size_title = 0x7f070468;

  public static final int global_calendar_toolbar_height = 0x7f070469;

  /**
   * After 'g', 'l' sorts before 'o', so global_calendar_ fields at 1125 to 1129 come before this
   * one at 1130.
   */
  public static final int google_1x = 0x7f07046a;

  public static final int half_card_elevation = 0x7f07046b;

  public static final int half_elevation = 0x7f07046c;

  public static final int half_margin = 0x7f07046d;

  public static final int highlight_alpha_material_colored = 0x7f07046e;

  public static final int highlight_alpha_material_dark = 0x7f07046f;

  public static final int highlight_alpha_material_light = 0x7f070470;

  public static final int hint_alpha_material_dark = 0x7f070471;

  public static final int hint_alpha_material_light = 0x7f070472;

  public static final int hint_pressed_alpha_material_dark = 0x7f070473;

  public static final int hint_pressed_alpha_material_light = 0x7f070474;

  public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070475;

  public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070476;

  public static final int item_touch_helper_swipe_escape_velocity = 0x7f070477;

  public static final int landing_box_image = 0x7f070478;

  public static final int landing_fragment_box_image_margin_top = 0x7f070479;

  public static final int landing_fragment_location_label_margin_top = 0x7f07047a;

  public static final int landing_fragment_stay_location_label_margin_top = 0x7f07047b;

  public static final int landing_location_input_text_size = 0x7f07047c;

  public static final int landing_location_label_text_size = 0x7f07047d;

  public static final int landing_location_search_text_size = 0x7f07047e;

  public static final int landing_title_text_size = 0x7f07047f;

  public static final int loading_elevation = 0x7f070480;

  public static final int login_button_margin_top = 0x7f070481;

  public static final int login_input_height = 0x7f070482;

  public static final int login_margin_bottom = 0x7f070483;

  public static final int login_terms_and_conditions_text_size = 0x7f070484;

  public static final int logo_top = 0x7f070485;

  /**
   * Offset 1158. 'a' after 'm' puts material_ ahead of menu_, miniscule_ and mtrl_. The material_
   * run spans 1158 to 1192, and menu_item_container_size follows at 1193.
   */
  public static final int material_bottom_sheet_max_width = 0x7f070486;

  public static final int material_clock_display_padding = 0x7f070487;

  public static final int material_clock_face_margin_top = 0x7f070488;

  public static final int material_clock_hand_center_dot_radius = 0x7f070489;

  public static final int material_clock_hand_padding = 0x7f07048a;

  public static final int material_clock_hand_stroke_width = 0x7f07048b;

  public static final int material_clock_number_text_size = 0x7f07048c;

  public static final int material_clock_period_toggle_height = 0x7f07048d;

  public static final int material_clock_period_toggle_margin_left = 0x7f07048e;

  public static final int material_clock_period_toggle_width = 0x7f07048f;

  public static final int material_clock_size = 0x7f070490;

  public static final int material_cursor_inset_bottom = 0x7f070491;

  public static final int material_cursor_inset_top = 0x7f070492;

  public static final int material_cursor_width = 0x7f070493;

  public static final int material_emphasis_disabled = 0x7f070494;

  public static final int material_emphasis_high_type = 0x7f070495;

  public static final int material_emphasis_medium = 0x7f070496;

  /**
   * Digits sort before letters, and '1' before '2', so each font_1_3 field comes ahead of its
   * font_2_0 counterpart. Here bottom is 1169 and the 2_0 bottom is 1171.
   */
  public static final int material_filled_edittext_font_1_3_padding_bottom = 0x7f070497;

  public static final int material_filled_edittext_font_1_3_padding_top = 0x7f070498;

  public static final int material_filled_edittext_font_2_0_padding_bottom = 0x7f070499;

  public static final int material_filled_edittext_font_2_0_padding_top = 0x7f07049a;

  public static final int material_font_1_3_box_collapsed_padding_top = 0x7f07049b;

  public static final int material_font_2_0_box_collapsed_padding_top = 0x7f07049c;

  public static final int material_helper_text_default_padding_top = 0x7f07049d;

  public static final int material_helper_text_font_1_3_padding_horizontal = 0x7f07049e;

  public static final int material_helper_text_font_1_3_padding_top = 0x7f07049f;

  public static final int material_input_text_to_prefix_suffix_padding = 0x7f0704a0;

  public static final int material_text_view_test_line_height = 0x7f0704a1;

  public static final int material_text_view_test_line_height_override = 0x7f0704a2;

  public static final int material_textinput_default_width = 0x7f0704a3;

  public static final int material_textinput_max_width = 0x7f0704a4;

  public static final int material_textinput_min_width = 0x7f0704a5;

  public static final int material_time_picker_minimum_screen_height = 0x7f0704a6;

  public static final int material_time_picker_minimum_screen_width = 0x7f0704a7;

  public static final int material_timepicker_dialog_buttons_margin_top = 0x7f0704a8;

  public static final int menu_item_container_size = 0x7f0704a9;

  public static final int menu_item_size = 0x7f0704aa;

  public static final int miniscule_text_size = 0x7f0704ab;

  /**
   * Offset 1196, first of the mtrl_ names. They run to 1390 without a jump, 195 consecutive
   * values.
   */
  public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f0704ac;

  public static final int mtrl_alert_dialog_background_inset_end = 0x7f0704ad;

  public static final int mtrl_alert_dialog_background_inset_start = 0x7f0704ae;

  public static final int mtrl_alert_dialog_background_inset_top = 0x7f0704af;

  public static final int mtrl_alert_dialog_picker_background_inset = 0x7f0704b0;

  public static final int mtrl_badge_horizontal_edge_offset = 0x7f0704b1;

  public static final int mtrl_badge_long_text_horizontal_padding = 0x7f0704b2;

  public static final int mtrl_badge_radius = 0x7f0704b3;

  public static final int mtrl_badge_text_horizontal_edge_offset = 0x7f0704b4;

  public static final int mtrl_badge_text_size = 0x7f0704b5;

  public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 0x7f0704b6;

  public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 0x7f0704b7;

  public static final int mtrl_badge_with_text_radius = 0x7f0704b8;

  /**
   * Offset 1209. 'O' (0x4f) inside 'fabOffset' sorts before '_' (0x5f), so this precedes
   * mtrl_bottomappbar_fab_bottom_margin at 1210.
   */
  public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f0704b9;

  public static final int mtrl_bottomappbar_fab_bottom_margin = 0x7f0704ba;

  public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f0704bb;

  public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f0704bc;

  public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f0704bd;

  public static final int mtrl_bottomappbar_height = 0x7f0704be;

  public static final int mtrl_btn_corner_radius = 0x7f0704bf;

  public static final int mtrl_btn_dialog_btn_min_width = 0x7f0704c0;

  public static final int mtrl_btn_disabled_elevation = 0x7f0704c1;

  public static final int mtrl_btn_disabled_z = 0x7f0704c2;

  public static final int mtrl_btn_elevation = 0x7f0704c3;

  public static final int mtrl_btn_focused_z = 0x7f0704c4;

  public static final int mtrl_btn_hovered_z = 0x7f0704c5;

  public static final int mtrl_btn_icon_btn_padding_left = 0x7f0704c6;

  public static final int mtrl_btn_icon_padding = 0x7f0704c7;

  public static final int mtrl_btn_inset = 0x7f0704c8;

  public static final int mtrl_btn_letter_spacing = 0x7f0704c9;

  public static final int mtrl_btn_max_width = 0x7f0704ca;

  public static final int mtrl_btn_padding_bottom = 0x7f0704cb;

  public static final int mtrl_btn_padding_left = 0x7f0704cc;

  public static final int mtrl_btn_padding_right = 0x7f0704cd;

  public static final int mtrl_btn_padding_top = 0x7f0704ce;

  public static final int mtrl_btn_pressed_z = 0x7f0704cf;

  public static final int mtrl_btn_snackbar_margin_horizontal = 0x7f0704d0;

  public static final int mtrl_btn_stroke_size = 0x7f0704d1;

  public static final int mtrl_btn_text_btn_icon_padding = 0x7f0704d2;

  public static final int mtrl_btn_text_btn_padding_left = 0x7f0704d3;

  public static final int mtrl_btn_text_btn_padding_right = 0x7f0704d4;

  public static final int mtrl_btn_text_size = 0x7f0704d5;

  /**
   * Offset 1238. 'z' sorts after every other letter, so this ends the mtrl_btn_ run, and
   * mtrl_calendar_ begins at 1239.
   */
  public static final int mtrl_btn_z = 0x7f0704d6;

  public static final int mtrl_calendar_action_confirm_button_min_width = 0x7f0704d7;

  public static final int mtrl_calendar_action_height = 0x7f0704d8;

  public static final int mtrl_calendar_action_padding = 0x7f0704d9;

  public static final int mtrl_calendar_bottom_padding = 0x7f0704da;

  public static final int mtrl_calendar_content_padding = 0x7f0704db;

  public static final int mtrl_calendar_day_corner = 0x7f0704dc;

  public static final int mtrl_calendar_day_height = 0x7f0704dd;

  public static final int mtrl_calendar_day_horizontal_padding = 0x7f0704de;

  public static final int mtrl_calendar_day_today_stroke = 0x7f0704df;

  public static final int mtrl_calendar_day_vertical_padding = 0x7f0704e0;

  public static final int mtrl_calendar_day_width = 0x7f0704e1;

  /**
   * Offset 1250. 'day_' sorts before 'days' because '_' is lower than 's', so every
   * mtrl_calendar_day_ field comes first.
   */
  public static final int mtrl_calendar_days_of_week_height = 0x7f0704e2;

  public static final int mtrl_calendar_dialog_background_inset = 0x7f0704e3;

  public static final int mtrl_calendar_header_content_padding = 0x7f0704e4;

  public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f0704e5;

  public static final int mtrl_calendar_header_divider_thickness = 0x7f0704e6;

  public static final int mtrl_calendar_header_height = 0x7f0704e7;

  public static final int mtrl_calendar_header_height_fullscreen = 0x7f0704e8;

  public static final int mtrl_calendar_header_selection_line_height = 0x7f0704e9;

  public static final int mtrl_calendar_header_text_padding = 0x7f0704ea;

  public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f0704eb;

  public static final int mtrl_calendar_header_toggle_margin_top = 0x7f0704ec;

  public static final int mtrl_calendar_landscape_header_width = 0x7f0704ed;

  public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f0704ee;

  public static final int mtrl_calendar_month_horizontal_padding = 0x7f0704ef;

  public static final int mtrl_calendar_month_vertical_padding = 0x7f0704f0;

  public static final int mtrl_calendar_navigation_bottom_padding = 0x7f0704f1;

  public static final int mtrl_calendar_navigation_height = 0x7f0704f2;

  public static final int mtrl_calendar_navigation_top_padding = 0x7f0704f3;

  public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f0704f4;

  public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f0704f5;

  public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f0704f6;

  public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f0704f7;

  public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f0704f8;

  public static final int mtrl_calendar_text_input_padding_top = 0x7f0704f9;

  public static final int mtrl_calendar_title_baseline_to_top = 0x7f0704fa;

  public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f0704fb;

  public static final int mtrl_calendar_year_corner = 0x7f0704fc;

  public static final int mtrl_calendar_year_height = 0x7f0704fd;

  public static final int mtrl_calendar_year_horizontal_padding = 0x7f0704fe;

  public static final int mtrl_calendar_year_vertical_padding = 0x7f0704ff;

  public static final int mtrl_calendar_year_width = 0x7f070500;

  public static final int mtrl_card_checked_icon_margin = 0x7f070501;

  public static final int mtrl_card_checked_icon_size = 0x7f070502;

  public static final int mtrl_card_corner_radius = 0x7f070503;

  public static final int mtrl_card_dragged_z = 0x7f070504;

  public static final int mtrl_card_elevation = 0x7f070505;

  public static final int mtrl_card_spacing = 0x7f070506;

  public static final int mtrl_chip_pressed_translation_z = 0x7f070507;

  public static final int mtrl_chip_text_size = 0x7f070508;

  public static final int mtrl_edittext_rectangle_top_offset = 0x7f070509;

  public static final int mtrl_exposed_dropdown_menu_popup_elevation = 0x7f07050a;

  public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f07050b;

  public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f07050c;

  public static final int mtrl_extended_fab_bottom_padding = 0x7f07050d;

  public static final int mtrl_extended_fab_corner_radius = 0x7f07050e;

  public static final int mtrl_extended_fab_disabled_elevation = 0x7f07050f;

  public static final int mtrl_extended_fab_disabled_translation_z = 0x7f070510;

  public static final int mtrl_extended_fab_elevation = 0x7f070511;

  public static final int mtrl_extended_fab_end_padding = 0x7f070512;

  public static final int mtrl_extended_fab_end_padding_icon = 0x7f070513;

  public static final int mtrl_extended_fab_icon_size = 0x7f070514;

  public static final int mtrl_extended_fab_icon_text_spacing = 0x7f070515;

  public static final int mtrl_extended_fab_min_height = 0x7f070516;

  public static final int mtrl_extended_fab_min_width = 0x7f070517;

  public static final int mtrl_extended_fab_start_padding = 0x7f070518;

  public static final int mtrl_extended_fab_start_padding_icon = 0x7f070519;

  public static final int mtrl_extended_fab_top_padding = 0x7f07051a;

  public static final int mtrl_extended_fab_translation_z_base = 0x7f07051b;

  public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f07051c;

  public static final int mtrl_extended_fab_translation_z_pressed = 0x7f07051d;

  public static final int mtrl_fab_elevation = 0x7f07051e;

  public static final int mtrl_fab_min_touch_target = 0x7f07051f;

  public static final int mtrl_fab_translation_z_hovered_focused = 0x7f070520;

  public static final int mtrl_fab_translation_z_pressed = 0x7f070521;

  public static final int mtrl_high_ripple_default_alpha = 0x7f070522;

  public static final int mtrl_high_ripple_focused_alpha = 0x7f070523;

  public static final int mtrl_high_ripple_hovered_alpha = 0x7f070524;

  public static final int mtrl_high_ripple_pressed_alpha = 0x7f070525;

  public static final int mtrl_large_touch_target = 0x7f070526;

  public static final int mtrl_low_ripple_default_alpha = 0x7f070527;

  public static final int mtrl_low_ripple_focused_alpha = 0x7f070528;

  public static final int mtrl_low_ripple_hovered_alpha = 0x7f070529;

  public static final int mtrl_low_ripple_pressed_alpha = 0x7f07052a;

  public static final int mtrl_min_touch_target_size = 0x7f07052b;

  public static final int mtrl_navigation_bar_item_default_icon_size = 0x7f07052c;

  public static final int mtrl_navigation_bar_item_default_margin = 0x7f07052d;

  public static final int mtrl_navigation_elevation = 0x7f07052e;

  public static final int mtrl_navigation_item_horizontal_padding = 0x7f07052f;

  public static final int mtrl_navigation_item_icon_padding = 0x7f070530;

  public static final int mtrl_navigation_item_icon_size = 0x7f070531;

  public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f070532;

  public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f070533;

  public static final int mtrl_navigation_rail_active_text_size = 0x7f070534;

  public static final int mtrl_navigation_rail_compact_width = 0x7f070535;

  public static final int mtrl_navigation_rail_default_width = 0x7f070536;

  public static final int mtrl_navigation_rail_elevation = 0x7f070537;

  public static final int mtrl_navigation_rail_icon_margin = 0x7f070538;

  public static final int mtrl_navigation_rail_icon_size = 0x7f070539;

  public static final int mtrl_navigation_rail_margin = 0x7f07053a;

  public static final int mtrl_navigation_rail_text_bottom_margin = 0x7f07053b;

  public static final int mtrl_navigation_rail_text_size = 0x7f07053c;

  /**
   * mtrl_progress_circular_ fields take 1341 to 1352. '_inset' comes before '_inset_extra_small',
   * since a name that is a prefix of another sorts first.
   */
  public static final int mtrl_progress_circular_inset = 0x7f07053d;

  public static final int mtrl_progress_circular_inset_extra_small = 0x7f07053e;

  public static final int mtrl_progress_circular_inset_medium = 0x7f07053f;

  public static final int mtrl_progress_circular_inset_small = 0x7f070540;

  public static final int mtrl_progress_circular_radius = 0x7f070541;

  public static final int mtrl_progress_circular_size = 0x7f070542;

  public static final int mtrl_progress_circular_size_extra_small = 0x7f070543;

  public static final int mtrl_progress_circular_size_medium = 0x7f070544;

  public static final int mtrl_progress_circular_size_small = 0x7f070545;

  public static final int mtrl_progress_circular_track_thickness_extra_small = 0x7f070546;

  public static final int mtrl_progress_circular_track_thickness_medium = 0x7f070547;

  public static final int mtrl_progress_circular_track_thickness_small = 0x7f070548;

  public static final int mtrl_progress_indicator_full_rounded_corner_radius = 0x7f070549;

  public static final int mtrl_progress_track_thickness = 0x7f07054a;

  public static final int mtrl_shape_corner_size_large_component = 0x7f07054b;

  public static final int mtrl_shape_corner_size_medium_component = 0x7f07054c;

  public static final int mtrl_shape_corner_size_small_component = 0x7f07054d;

  public static final int mtrl_slider_halo_radius = 0x7f07054e;

  public static final int mtrl_slider_label_padding = 0x7f07054f;

  public static final int mtrl_slider_label_radius = 0x7f070550;

  public static final int mtrl_slider_label_square_side = 0x7f070551;

  public static final int mtrl_slider_thumb_elevation = 0x7f070552;

  public static final int mtrl_slider_thumb_radius = 0x7f070553;

  public static final int mtrl_slider_track_height = 0x7f070554;

  public static final int mtrl_slider_track_side_padding = 0x7f070555;

  public static final int mtrl_slider_track_top = 0x7f070556;

  public static final int mtrl_slider_widget_height = 0x7f070557;

  public static final int mtrl_snackbar_action_text_color_alpha = 0x7f070558;

  public static final int mtrl_snackbar_background_corner_radius = 0x7f070559;

  public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f07055a;

  public static final int mtrl_snackbar_margin = 0x7f07055b;

  public static final int mtrl_snackbar_message_margin_horizontal = 0x7f07055c;

  public static final int mtrl_snackbar_padding_horizontal = 0x7f07055d;

  public static final int mtrl_switch_thumb_elevation = 0x7f07055e;

  public static final int mtrl_textinput_box_corner_radius_medium = 0x7f07055f;

  public static final int mtrl_textinput_box_corner_radius_small = 0x7f070560;

  public static final int mtrl_textinput_box_label_cutout_padding = 0x7f070561;

  public static final int mtrl_textinput_box_stroke_width_default = 0x7f070562;

  public static final int mtrl_textinput_box_stroke_width_focused = 0x7f070563;

  public static final int mtrl_textinput_counter_margin_start = 0x7f070564;

  public static final int mtrl_textinput_end_icon_margin_start = 0x7f070565;

  public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f070566;

  public static final int mtrl_textinput_start_icon_margin_end = 0x7f070567;

  /**
   * Offset 1384. 'to' follows 'te', and 'toolbar' sorts before 'tooltip' because 'b' precedes 't'.
   */
  public static final int mtrl_toolbar_default_height = 0x7f070568;

  public static final int mtrl_tooltip_arrowSize = 0x7f070569;

  public static final int mtrl_tooltip_cornerSize = 0x7f07056a;

  public static final int mtrl_tooltip_minHeight = 0x7f07056b;

  public static final int mtrl_tooltip_minWidth = 0x7f07056c;

  public static final int mtrl_tooltip_padding = 0x7f07056d;

  public static final int mtrl_transition_shared_axis_slide_distance = 0x7f07056e;

  /**
   * Offset 1391. 'nav_' sorts before 'navi' because '_' precedes 'i', so both nav_header_ fields
   * come before navigation_bar_height at 1393.
   */
  public static final int nav_header_layout_height = 0x7f07056f;

  public static final int nav_header_username_margin_top = 0x7f070570;

  public static final int navigation_bar_height = 0x7f070571;

  public static final int network_availability_margin_top = 0x7f070572;

  public static final int network_availability_message_margin_start_end = 0x7f070573;

  public static final int network_availability_message_margin_top = 0x7f070574;

  public static final int network_availability_message_text_size = 0x7f070575;

  public static final int network_availability_title_margin_top = 0x7f070576;

  public static final int network_availability_title_text_size = 0x7f070577;

  public static final int new_account_space_between_views = 0x7f070578;

  public static final int new_account_terms_and_conditions_text_size = 0x7f070579;

  public static final int new_account_title_margin_top = 0x7f07057a;

  /**
   * Offset 1403, first of fifteen notification_ fields, which run to 1417. 'pad' sorts before
   * 'pad_large_text' by the prefix rule, giving 1416 and 1417.
   */
  public static final int notification_action_icon_size = 0x7f07057b;

  public static final int notification_action_text_size = 0x7f07057c;

  public static final int notification_big_circle_margin = 0x7f07057d;

  public static final int notification_content_margin_start = 0x7f07057e;

  public static final int notification_large_icon_height = 0x7f07057f;

  public static final int notification_large_icon_width = 0x7f070580;

  public static final int notification_main_column_padding_top = 0x7f070581;

  public static final int notification_media_narrow_margin = 0x7f070582;

  public static final int notification_right_icon_size = 0x7f070583;

  public static final int notification_right_side_padding_top = 0x7f070584;

  public static final int notification_small_icon_background_padding = 0x7f070585;

  public static final int notification_small_icon_size_as_large = 0x7f070586;

  public static final int notification_subtext_size = 0x7f070587;

  public static final int notification_top_pad = 0x7f070588;

  public static final int notification_top_pad_large_text = 0x7f070589;

  public static final int onboarding_margin_top = 0x7f07058a;

  /**
   * Offset 1419. Names that share 'one_and_a_half_' differ next at 'a' and 'm', so this precedes
   * one_and_a_half_margin at 1420.
   */
  public static final int one_and_a_half_and_a_quarter_margin = 0x7f07058b;

  public static final int one_and_a_half_margin = 0x7f07058c;

  public static final int one_and_quarter_margin = 0x7f07058d;

  /**
   * Offset 1422. 'one_d' follows every 'one_a' name, and options_ follows at 1423 because 'p' is
   * later than 'n'.
   */
  public static final int one_dp = 0x7f07058e;

  public static final int options_container_margin_bottom = 0x7f07058f;

  public static final int options_container_margin_top = 0x7f070590;

  public static final int partner_calendar_toolbar_height = 0x7f070591;

  public static final int payment_details_icon_size = 0x7f070592;

  /**
   * Offset 1427. 'place_' sorts before 'places' because '_' precedes 's', so all ten
   * place_autocomplete_ fields, 1427 to 1436, come before any places_ field.
   */
  public static final int place_autocomplete_button_padding = 0x7f070593;

  public static final int place_autocomplete_powered_by_google_height = 0x7f070594;

  public static final int place_autocomplete_powered_by_google_start = 0x7f070595;

  public static final int place_autocomplete_prediction_height = 0x7f070596;

  public static final int place_autocomplete_prediction_horizontal_margin = 0x7f070597;

  public static final int place_autocomplete_prediction_primary_text = 0x7f070598;

  public static final int place_autocomplete_prediction_secondary_text = 0x7f070599;

  public static final int place_autocomplete_progress_horizontal_margin = 0x7f07059a;

  public static final int place_autocomplete_progress_size = 0x7f07059b;

  public static final int place_autocomplete_separator_start = 0x7f07059c;

  /**
   * Offset 1437, immediately after the last place_ field. The places_ run then goes to 1450.
   */
  public static final int places_autocomplete_button_padding = 0x7f07059d;

  public static final int places_autocomplete_overlay_padding = 0x7f07059e;

  public static final int places_autocomplete_powered_by_google_height = 0x7f07059f;

  public static final int places_autocomplete_prediction_height = 0x7f0705a0;

  public static final int places_autocomplete_prediction_primary_text = 0x7f0705a1;

  public static final int places_autocomplete_prediction_secondary_text = 0x7f0705a2;

  public static final int places_autocomplete_progress_horizontal_margin = 0x7f0705a3;

  public static final int places_autocomplete_progress_size = 0x7f0705a4;

  public static final int places_autocomplete_search_bar_button_padding = 0x7f0705a5;

  public static final int places_autocomplete_search_bar_margin = 0x7f0705a6;

  public static final int places_autocomplete_search_bar_padding = 0x7f0705a7;

  public static final int places_autocomplete_search_input_padding = 0x7f0705a8;

  public static final int places_autocomplete_search_input_text = 0x7f0705a9;

  public static final int places_autocomplete_vertical_dropdown = 0x7f0705aa;

  public static final int preference_dropdown_padding_start = 0x7f0705ab;

  public static final int preference_icon_minWidth = 0x7f0705ac;

  public static final int preference_seekbar_padding_horizontal = 0x7f0705ad;

  public static final int preference_seekbar_padding_vertical = 0x7f0705ae;

  public static final int preference_seekbar_value_minWidth = 0x7f0705af;

  /**
   * Used as spelled; it sorts by those letters, at 1456.
   */
  public static final int price_breakdown_cell_heigth = 0x7f0705b0;

  public static final int price_breakdown_people_component_height = 0x7f0705b1;

  /**
   * Offset 1458 at position 1457, the last field where the offset is the position plus one. The
   * next step is five.
   */
  public static final int price_breakdown_total_component_height = 0x7f0705b2;

  /**
   * The low half jumps from 0x5b2 to 0x5b7, so no field holds 0x7f0705b3 to 0x7f0705b6. From here
   * to three_quarter_margin, the offset is the position (1458 here) plus five: 1463.
   */
  public static final int push_notification_banner_margin_top = 0x7f0705b7;

  public static final int push_notification_header_height = 0x7f0705b8;

  public static final int push_notification_margin_end = 0x7f0705b9;

  /**
   * 'quad' sorts before 'quar' because 'd' is lower than 'r'. Both quadruple_ fields, 1466 and
   * 1467, come before quarter_margin at 1468.
   */
  public static final int quadruple_icon_size = 0x7f0705ba;

  public static final int quadruple_margin = 0x7f0705bb;

  public static final int quarter_margin = 0x7f0705bc;

  /**
   * Offset 1469. 'rating_' sorts before 'ratings' because '_' precedes 's'.
   */
  public static final int rating_default_width = 0x7f0705bd;

  public static final int ratings_recycler_margin_top = 0x7f0705be;

  public static final int refine_search_input_label_text_size = 0x7f0705bf;

  public static final int refine_search_input_text_size = 0x7f0705c0;

  public static final int regular_text_size = 0x7f0705c1;

  public static final int retail_image_margin_top = 0x7f0705c2;

  public static final int review_default_width = 0x7f0705c3;

  public static final int reviews_sort_text_size = 0x7f0705c4;

  public static final int reviews_sort_title_vertical_margin = 0x7f0705c5;

  public static final int rv_box_active_row_image_size = 0x7f0705c6;

  public static final int rv_box_row_booked_label_margin_bottom = 0x7f0705c7;

  public static final int rv_box_row_image_size = 0x7f0705c8;

  public static final int rv_box_view_pass_paddingBottom = 0x7f0705c9;

  public static final int rv_review_see_all_icon_size = 0x7f0705ca;

  public static final int rv_review_see_all_image_height = 0x7f0705cb;

  public static final int rv_review_see_all_image_width = 0x7f0705cc;

  public static final int rv_review_see_all_layout_height = 0x7f0705cd;

  public static final int rv_search_text_result_text_size = 0x7f0705ce;

  /**
   * Offset 1487, first of the scan_ fields. scan_auto_ comes before scan_guideline_ and
   * scan_info_, because 'a' precedes 'g' and 'i'.
   */
  public static final int scan_auto_info_height = 0x7f0705cf;

  public static final int scan_auto_info_margin = 0x7f0705d0;

  public static final int scan_auto_info_margin_top = 0x7f0705d1;

  public static final int scan_auto_info_text_size = 0x7f0705d2;

  public static final int scan_auto_text_height = 0x7f0705d3;

  public static final int scan_auto_text_margin_top = 0x7f0705d4;

  public static final int scan_auto_text_size = 0x7f0705d5;

  public static final int scan_guideline_bottom = 0x7f0705d6;

  public static final int scan_info_image_height = 0x7f0705d7;

  public static final int scan_info_manual_input_text_size = 0x7f0705d8;

  public static final int scan_info_manual_label_text_size = 0x7f0705d9;

  public static final int scan_info_manual_text_margin = 0x7f0705da;

  public static final int scan_info_margin_top = 0x7f0705db;

  public static final int scan_info_text_size = 0x7f0705dc;

  public static final int scan_info_title_bottom = 0x7f0705dd;

  /**
   * Offset 1502. As with calendarExtraSize, 'E' (0x45) sorts before '_', so this precedes
   * search_criteria_height at 1503.
   */
  public static final int searchExtraSize = 0x7f0705de;

  public static final int search_criteria_height = 0x7f0705df;

  public static final int search_criteria_text_size = 0x7f0705e0;

  public static final int search_end_margin_with_clear = 0x7f0705e1;

  /**
   * Offset 1506. 'sef' sorts before 'sel' because 'f' precedes 'l', so both sef_ fields precede
   * every self_redeem_ field, which start at 1508.
   */
  public static final int sef_redeem_conf_confirm_button_height = 0x7f0705e2;

  public static final int sef_redeem_conf_confirm_button_text_size = 0x7f0705e3;

  public static final int self_redeem_activities_list_near_activities_text_size = 0x7f0705e4;

  public static final int self_redeem_activity_card_image_height = 0x7f0705e5;

  public static final int self_redeem_conf_box_title_text_size = 0x7f0705e6;

  public static final int self_redeem_conf_message_text_size = 0x7f0705e7;

  public static final int self_redeem_conf_question_text_size = 0x7f0705e8;

  public static final int self_redeem_permissions_message_text_size = 0x7f0705e9;

  public static final int self_redeem_permissions_title_text_size = 0x7f0705ea;

  public static final int self_redeem_success_address_text_size = 0x7f0705eb;

  public static final int self_redeem_success_experience_details_title_text_size = 0x7f0705ec;

  public static final int self_redeem_success_message_text_size = 0x7f0705ed;

  public static final int self_redeem_success_people_number_text_size = 0x7f0705ee;

  public static final int self_redeem_success_thank_you_text_size = 0x7f0705ef;

  public static final int self_redeem_success_title_text_size = 0x7f0705f0;

  public static final int shipping_bullet_size = 0x7f0705f1;

  public static final int shipping_option_bullet_size = 0x7f0705f2;

  public static final int simpletooltip_animation_padding = 0x7f0705f3;

  public static final int simpletooltip_arrow_height = 0x7f0705f4;

  public static final int simpletooltip_arrow_width = 0x7f0705f5;

  public static final int simpletooltip_margin = 0x7f0705f6;

  public static final int simpletooltip_overlay_offset = 0x7f0705f7;

  public static final int simpletooltip_padding = 0x7f0705f8;

  public static final int sliding_pane_detail_pane_width = 0x7f0705f9;

  public static final int slightly_higher_elevation = 0x7f0705fa;

  public static final int small_margin = 0x7f0705fb;

  public static final int small_text_size = 0x7f0705fc;

  public static final int soft_keyboard_height = 0x7f0705fd;

  public static final int spinner_arrow_height = 0x7f0705fe;

  public static final int spinner_arrow_right = 0x7f0705ff;

  public static final int spinner_arrow_width = 0x7f070600;

  public static final int status_bar_height = 0x7f070601;

  public static final int stay_button_margin = 0x7f070602;

  /**
   * Offset 1539. '3' (0x33) sorts before every letter, so the twelve stripe_3ds2_ fields, 1539 to
   * 1550, come before stripe_activity_total_margin at 1551.
   */
  public static final int stripe_3ds2_brand_zone_horizontal_margin = 0x7f070603;

  public static final int stripe_3ds2_brand_zone_max_height = 0x7f070604;

  public static final int stripe_3ds2_challenge_activity_padding = 0x7f070605;

  public static final int stripe_3ds2_challenge_zone_select_button_label_padding = 0x7f070606;

  public static final int stripe_3ds2_challenge_zone_select_button_min_height = 0x7f070607;

  public static final int stripe_3ds2_challenge_zone_select_button_offset_margin = 0x7f070608;

  public static final int stripe_3ds2_challenge_zone_select_button_vertical_margin = 0x7f070609;

  public static final int stripe_3ds2_challenge_zone_text_indicator_padding = 0x7f07060a;

  public static final int stripe_3ds2_challenge_zone_vertical_padding = 0x7f07060b;

  public static final int stripe_3ds2_divider = 0x7f07060c;

  public static final int stripe_3ds2_information_zone_label_padding = 0x7f07060d;

  public static final int stripe_3ds2_information_zone_vertical_padding = 0x7f07060e;

  public static final int stripe_activity_total_margin = 0x7f07060f;

  public static final int stripe_add_address_vertical_margin = 0x7f070610;

  public static final int stripe_add_card_element_vertical_margin = 0x7f070611;

  public static final int stripe_add_card_expiry_middle_margin = 0x7f070612;

  public static final int stripe_add_card_total_margin = 0x7f070613;

  public static final int stripe_add_payment_method_vertical_padding = 0x7f070614;

  public static final int stripe_becs_debit_widget_edit_text_size = 0x7f070615;

  public static final int stripe_becs_debit_widget_mandate_acceptance_padding_top = 0x7f070616;

  public static final int stripe_card_cvc_initial_margin = 0x7f070617;

  public static final int stripe_card_expiry_initial_margin = 0x7f070618;

  public static final int stripe_card_form_view_card_elevation = 0x7f070619;

  public static final int stripe_card_form_view_error_text_margin_horizontal = 0x7f07061a;

  public static final int stripe_card_form_view_error_textsize = 0x7f07061b;

  public static final int stripe_card_form_view_text_input_layout_padding_horizontal = 0x7f07061c;

  public static final int stripe_card_form_view_text_input_layout_padding_vertical = 0x7f07061d;

  public static final int stripe_card_form_view_text_margin_horizontal = 0x7f07061e;

  public static final int stripe_card_form_view_text_margin_vertical = 0x7f07061f;

  public static final int stripe_card_form_view_text_minheight = 0x7f070620;

  public static final int stripe_card_form_view_textsize = 0x7f070621;

  public static final int stripe_card_icon_multiline_padding = 0x7f070622;

  public static final int stripe_card_icon_padding = 0x7f070623;

  public static final int stripe_card_number_text_input_layout_progress_end_margin = 0x7f070624;

  public static final int stripe_card_number_text_input_layout_progress_top_margin = 0x7f070625;

  public static final int stripe_card_widget_min_width = 0x7f070626;

  public static final int stripe_card_widget_progress_size = 0x7f070627;

  public static final int stripe_cmw_edit_text_minheight = 0x7f070628;

  public static final int stripe_list_row_end_padding = 0x7f070629;

  public static final int stripe_list_row_height = 0x7f07062a;

  public static final int stripe_list_row_start_padding = 0x7f07062b;

  public static final int stripe_list_top_margin = 0x7f07062c;

  public static final int stripe_masked_card_icon_height = 0x7f07062d;

  public static final int stripe_masked_card_icon_width = 0x7f07062e;

  /**
   * Offset 1583, first of the stripe_paymentsheet_ fields, which run to the toolbar elevation at
   * 1613. 'add_payment' sorts before 'add_pm' because 'a' precedes 'm'.
   */
  public static final int stripe_paymentsheet_add_payment_method_form_stroke_width = 0x7f07062f;

  public static final int stripe_paymentsheet_add_pm_card_elevation = 0x7f070630;

  public static final int stripe_paymentsheet_add_pm_card_elevation_selected = 0x7f070631;

  public static final int stripe_paymentsheet_add_pm_card_height = 0x7f070632;

  public static final int stripe_paymentsheet_add_pm_card_stroke_width = 0x7f070633;

  public static final int stripe_paymentsheet_add_pm_card_stroke_width_selected = 0x7f070634;

  public static final int stripe_paymentsheet_add_pm_card_width = 0x7f070635;

  public static final int stripe_paymentsheet_button_container_spacing = 0x7f070636;

  public static final int stripe_paymentsheet_button_container_spacing_bottom = 0x7f070637;

  public static final int stripe_paymentsheet_card_elevation = 0x7f070638;

  public static final int stripe_paymentsheet_card_stroke_width = 0x7f070639;

  public static final int stripe_paymentsheet_card_stroke_width_selected = 0x7f07063a;

  public static final int stripe_paymentsheet_cardwidget_margin_horizontal = 0x7f07063b;

  public static final int stripe_paymentsheet_cardwidget_margin_vertical = 0x7f07063c;

  public static final int stripe_paymentsheet_error_textsize = 0x7f07063d;

  public static final int stripe_paymentsheet_form_textsize = 0x7f07063e;

  public static final int stripe_paymentsheet_minimum_tap_size = 0x7f07063f;

  public static final int stripe_paymentsheet_outer_spacing_horizontal = 0x7f070640;

  public static final int stripe_paymentsheet_outer_spacing_top = 0x7f070641;

  public static final int stripe_paymentsheet_paymentmethod_icon_height = 0x7f070642;

  public static final int stripe_paymentsheet_paymentmethod_icon_width = 0x7f070643;

  public static final int stripe_paymentsheet_paymentoption_card_height = 0x7f070644;

  public static final int stripe_paymentsheet_paymentoption_card_width = 0x7f070645;

  public static final int stripe_paymentsheet_paymentoptions_margin_bottom = 0x7f070646;

  public static final int stripe_paymentsheet_paymentoptions_margin_top = 0x7f070647;

  public static final int stripe_paymentsheet_primary_button_corner_radius = 0x7f070648;

  public static final int stripe_paymentsheet_primary_button_height = 0x7f070649;

  public static final int stripe_paymentsheet_primary_button_icon_padding = 0x7f07064a;

  public static final int stripe_paymentsheet_primary_button_icon_size = 0x7f07064b;

  public static final int stripe_paymentsheet_primary_button_margin = 0x7f07064c;

  public static final int stripe_paymentsheet_toolbar_elevation = 0x7f07064d;

  public static final int stripe_shipping_check_icon_width = 0x7f07064e;

  public static final int stripe_shipping_widget_horizontal_margin = 0x7f07064f;

  public static final int stripe_shipping_widget_outer_margin = 0x7f070650;

  public static final int stripe_shipping_widget_vertical_margin = 0x7f070651;

  public static final int stripe_toolbar_elevation = 0x7f070652;

  /**
   * Offset 1619. 'sub' sorts before 'suc', so the subtitle_ fields come before the success_ fields
   * at 1624 to 1630.
   */
  public static final int subtitle_corner_radius = 0x7f070653;

  public static final int subtitle_outline_width = 0x7f070654;

  public static final int subtitle_shadow_offset = 0x7f070655;

  public static final int subtitle_shadow_radius = 0x7f070656;

  public static final int subtitle_text_size = 0x7f070657;

  public static final int success_account_button_text_size = 0x7f070658;

  public static final int success_screen_horizontal_margin = 0x7f070659;

  public static final int success_screen_margin_top = 0x7f07065a;

  public static final int success_screen_message_text_size = 0x7f07065b;

  public static final int success_screen_success_image_margin_top = 0x7f07065c;

  public static final int success_screen_success_image_size = 0x7f07065d;

  public static final int success_screen_title_text_size = 0x7f07065e;

  public static final int tagline_size = 0x7f07065f;

  /**
   * Offset 1632. 'test_m' sorts before 'test_n', so this single field precedes the eleven
   * test_navigation_bar_ fields at 1633 to 1643.
   */
  public static final int test_mtrl_calendar_day_cornerSize = 0x7f070660;

  public static final int test_navigation_bar_active_item_max_width = 0x7f070661;

  public static final int test_navigation_bar_active_item_min_width = 0x7f070662;

  public static final int test_navigation_bar_active_text_size = 0x7f070663;

  public static final int test_navigation_bar_elevation = 0x7f070664;

  public static final int test_navigation_bar_height = 0x7f070665;

  public static final int test_navigation_bar_icon_size = 0x7f070666;

  public static final int test_navigation_bar_item_max_width = 0x7f070667;

  public static final int test_navigation_bar_item_min_width = 0x7f070668;

  public static final int test_navigation_bar_label_padding = 0x7f070669;

  public static final int test_navigation_bar_shadow_height = 0x7f07066a;

  public static final int test_navigation_bar_text_size = 0x7f07066b;

  /**
   * Offset 1644 at position 1639, the last field where the offset is the position plus five.
   */
  public static final int three_quarter_margin = 0x7f07066c;

  /**
   * The low half jumps by three, from 0x66c to 0x66f, so no field holds 0x7f07066d or 0x7f07066e.
   * From here to the end, the offset is the position plus seven: 1640 + 7 = 1647.
   */
  public static final int title_text_size = 0x7f07066f;

  /**
   * Offset 1648. The tooltip_ fields run to 1660. 'y_offset_non_touch' comes before
   * 'y_offset_touch' because 'n' precedes 't'.
   */
  public static final int tooltip_corner_radius = 0x7f070670;

  public static final int tooltip_estimated_height = 0x7f070671;

  public static final int tooltip_horizontal_padding = 0x7f070672;

  public static final int tooltip_margin = 0x7f070673;

  public static final int tooltip_popup_arrow_height = 0x7f070674;

  public static final int tooltip_popup_arrow_width = 0x7f070675;

  public static final int tooltip_popup_width = 0x7f070676;

  public static final int tooltip_precise_anchor_extra_offset = 0x7f070677;

  public static final int tooltip_precise_anchor_threshold = 0x7f070678;

  public static final int tooltip_touch_area_increase_default = 0x7f070679;

  public static final int tooltip_vertical_padding = 0x7f07067a;

  public static final int tooltip_y_offset_non_touch = 0x7f07067b;

  public static final int tooltip_y_offset_touch = 0x7f07067c;

  /**
   * Offset 1661. 'tri' sorts before 'two' because 'r' precedes 'w', so the three triple_ fields
   * precede two_and_a_half_margin at 1664.
   */
  public static final int triple_corner_radius = 0x7f07067d;

  public static final int triple_icon_size = 0x7f07067e;

  public static final int triple_margin = 0x7f07067f;

  public static final int two_and_a_half_margin = 0x7f070680;

  public static final int upcoming_actions_separator_margin_top = 0x7f070681;

  /**
   * Offset 1666. upsell_activity_ fields fill 1666 to 1681, then upsell_calendar_month_text_size
   * at 1682 and upsell_details_activity_rating_height at 1683, ordered by 'a', 'c' and 'd'.
   */
  public static final int upsell_activity_bottom_padding = 0x7f070682;

  public static final int upsell_activity_details_action_bar_height = 0x7f070683;

  public static final int upsell_activity_details_banner_height = 0x7f070684;

  public static final int upsell_activity_details_box_image_size = 0x7f070685;

  public static final int upsell_activity_details_divider_width = 0x7f070686;

  public static final int upsell_activity_details_drawable_padding = 0x7f070687;

  public static final int upsell_activity_details_gradient_height = 0x7f070688;

  public static final int upsell_activity_details_location_icon_height = 0x7f070689;

  public static final int upsell_activity_details_location_icon_width = 0x7f07068a;

  public static final int upsell_activity_details_location_top_margin = 0x7f07068b;

  public static final int upsell_activity_details_map_height = 0x7f07068c;

  public static final int upsell_activity_details_person_icon_width = 0x7f07068d;

  public static final int upsell_activity_details_ratings_height = 0x7f07068e;

  public static final int upsell_activity_details_title_top_margin = 0x7f07068f;

  public static final int upsell_activity_details_total_pay_padding = 0x7f070690;

  public static final int upsell_activity_details_viewpager_height = 0x7f070691;

  public static final int upsell_calendar_month_text_size = 0x7f070692;

  public static final int upsell_details_activity_rating_height = 0x7f070693;

  /**
   * Offset 1684, first of seven voucher_ fields, which end at 1690. 'active' sorts before 'buy',
   * and 'buy' before 'confirmation'.
   */
  public static final int voucher_active_row_image_size = 0x7f070694;

  public static final int voucher_buy_box_image_size = 0x7f070695;

  public static final int voucher_confirmation_code_input_box_image_height = 0x7f070696;

  public static final int voucher_confirmation_code_input_box_image_margin_top = 0x7f070697;

  public static final int voucher_confirmation_code_input_box_success_margin_top = 0x7f070698;

  public static final int voucher_confirmation_code_input_box_success_size = 0x7f070699;

  public static final int voucher_confirmation_code_input_voucher_label_margin_top = 0x7f07069a;

  /**
   * Offset 1691. 'welcome_text' sorts before 'welcome_text_top' by the prefix rule, and both come
   * before 'welcome_title_top' because 'e' precedes 'i'.
   */
  public static final int welcome_text = 0x7f07069b;

  public static final int welcome_text_top = 0x7f07069c;

  public static final int welcome_title_top = 0x7f07069d;

  /**
   * Offset 1694. 'max' sorts before 'min' because 'a' precedes 'i'.
   */
  public static final int zoom_level_max = 0x7f07069e;

  /**
   * Highest value, 0x7f07069f, which is 2131166879 and offset 1695 at position 1688. Only 1689
   * fields exist, because six values between the first and last are held by no field. Adding more
   * than 16316768 to this value would pass Integer.MAX_VALUE and wrap to a negative int.
   */
  public static final int zoom_level_min = 0x7f07069f;
}
